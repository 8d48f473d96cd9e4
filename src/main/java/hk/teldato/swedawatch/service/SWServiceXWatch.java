/*
 * Drives the X-Watch variant of the service by turning an alert category into an LED, vibration
 * and buzzer choice, and storing that choice as the pending command. alertFor picks one LED and
 * the preference keys for the category, reads the global and per-category switches, and calls
 * setCommand. setCommand keeps a single active LED, zeroes the counters held in SWService, and
 * fills pendingCommand. Nothing is sent to the watch here.
 */
package hk.teldato.swedawatch.service;

import hk.teldato.swedawatch.database.model.AlertCategory;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.service.SWCommand.BuzzerControl;
import hk.teldato.swedawatch.service.SWCommand.LEDControl;
import hk.teldato.swedawatch.service.SWCommand.VibrationControl;

public class SWServiceXWatch extends SWService {

	public SWServiceXWatch() {
		// Building a service object clears the shared initialised flag on SWPreferences.
		SWPreferences.initialised = false;
	}

	@Override
	final void alertFor(AlertCategory type) {
		LEDControl led1 = LEDControl.Ignore;
		LEDControl led2 = LEDControl.Ignore;
		LEDControl led3 = LEDControl.Ignore;
		LEDControl led4 = LEDControl.Ignore;
		// When the global light switch is on, the chosen LED flashes fast; otherwise it stays
		// Ignore.
		LEDControl led = SWPreferences.getInstance().getBoolean("SP_KEY_APP_LIGHT", true) ? LEDControl.FlashFast : LEDControl.Ignore;
		String prefKeyVibration = null;
		String prefKeySound = null;

		switch (type) {
			case Post:
				led1 = led;
				prefKeyVibration = "SP_KEY_POST_VIBRATION";
				prefKeySound = "SP_KEY_POST_SOUND";
				break;
			case Chat:
				led4 = led;
				prefKeyVibration = "SP_KEY_CHAT_VIBRATION";
				prefKeySound = "SP_KEY_CHAT_SOUND";
				break;
			// A Call alert leaves both keys null, as does any category reaching default, so the
			// check below skips setCommand and no command is produced.
			case Call:
				break;
			case Message:
				led4 = led;
				prefKeyVibration = "SP_KEY_MESSAGE_VIBRATION";
				prefKeySound = "SP_KEY_MESSAGE_SOUND";
				break;
			default:
				prefKeyVibration = null;
				prefKeySound = null;
		}
		if (prefKeySound != null || prefKeyVibration != null) {
			SWCommand.VibrationControl vibration = VibrationControl.Ignore;
			// Both keys are set together, so neither is null here. Vibration needs both the global
			// switch and the category switch, and both default to true; with nothing stored, a
			// Post alert gets LED1 FlashFast, ShortRepeat vibration and a Mid buzzer.
			if (SWPreferences.getInstance().getBoolean("SP_KEY_APP_VIBRATION", true))
				if (SWPreferences.getInstance().getBoolean(prefKeyVibration, true))
					vibration = VibrationControl.ShortRepeat;
			BuzzerControl buzzer = BuzzerControl.Ignore;
			if (SWPreferences.getInstance().getBoolean("SP_KEY_APP_SOUND", true))
				if (SWPreferences.getInstance().getBoolean(prefKeySound, true))
					buzzer = BuzzerControl.Mid;
			setCommand(led1, led2, led3, led4, vibration, buzzer);
		}
	}
	@Override
	final void setCommand(SWCommand.LEDControl led1, SWCommand.LEDControl led2, SWCommand.LEDControl led3, SWCommand.LEDControl led4, SWCommand.VibrationControl vibration, SWCommand.BuzzerControl buzzer) {
    	// Without a connected device the call does nothing and leaves pendingCommand as it was.
    	if (connectedDevice == null)
    		return;
		//Set LED
		boolean resetCounts = false;
		// Only the first LED that is switched on is kept; the others are turned off.
		if (led1.ordinal() > LEDControl.Off.ordinal()) {
			led4 = led3 = led2 = LEDControl.Off;
		} else if (led2.ordinal() > LEDControl.Off.ordinal()) {
			led4 = led3 = led1 = LEDControl.Off;
		} else if (led3.ordinal() > LEDControl.Off.ordinal()) {
			led4 = led2 = led1 = LEDControl.Off;
		} else if (led4.ordinal() > LEDControl.Off.ordinal()) {
			led3 = led2 = led1 = LEDControl.Off;
		}

		// Any LED at Off or above zeroes its counter. Once one LED is active, the other three are
		// Off, so all four counters are zeroed.
		if (led1.ordinal() > LEDControl.Ignore.ordinal()) {resetCounts=true; ledCountA = 0;}
		if (led2.ordinal() > LEDControl.Ignore.ordinal()) {resetCounts=true; ledCountB = 0;}
		if (led3.ordinal() > LEDControl.Ignore.ordinal()) {resetCounts=true; ledCountC = 0;}
		if (led4.ordinal() > LEDControl.Ignore.ordinal()) {resetCounts=true; ledCountD = 0;}
		//Set vibration
		if(vibration.ordinal() == VibrationControl.Off.ordinal()){
			vibrationCount = 0;
			resetCounts=true;
		}

		//Set Buzzer
		if(buzzer.ordinal() == BuzzerControl.Off.ordinal()){
			buzzerCount = 0;
			resetCounts=true;
		}
		
		// Any LED setting, or Off for vibration or buzzer, zeroes both the buzzer and the
		// vibration counters.
		if (resetCounts) {
			buzzerCount = 0;
			vibrationCount = 0;
		}
		pendingCommand.led1 = led1;
		pendingCommand.led2 = led2;
		// The fourth LED's state goes into slot led3, and slot led4 is always Ignore, so Chat and
		// Message alerts, which use led4, land in slot led3.
		pendingCommand.led3 = led4;
		pendingCommand.led4 = LEDControl.Ignore;
		pendingCommand.vibration = vibration;
		pendingCommand.buzzer = buzzer;
    }

	@Override
	protected final AlertCategory defaultAlertType() {
		// Falls back to the Message category, which lights the fourth LED and uses the message
		// keys.
		return AlertCategory.Message;
	}

}
