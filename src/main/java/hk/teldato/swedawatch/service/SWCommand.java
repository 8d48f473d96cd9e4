/*
 * Holds one output command for the watch: a state for each of four LEDs, the vibration motor and
 * the buzzer. Every field starts at Ignore, and createAllOff sets all six to Off instead. equals
 * compares all six fields, and toString lists them in field order.
 */
package hk.teldato.swedawatch.service;

public class SWCommand {
	/**
	 * The LED fields are package-private, so only code in this package sets them, while vibration
	 * and buzzer are public.
	 */
	SWCommand.LEDControl led1 = LEDControl.Ignore;
	SWCommand.LEDControl led2 = LEDControl.Ignore;
	SWCommand.LEDControl led3 = LEDControl.Ignore;
	SWCommand.LEDControl led4 = LEDControl.Ignore;
    public VibrationControl vibration = VibrationControl.Ignore;
    public BuzzerControl buzzer = BuzzerControl.Ignore;

    SWCommand() {}

    public static SWCommand create() {
		return new SWCommand();
	}

    static SWCommand createAllOff() {
    	SWCommand cmd = new SWCommand();
    	cmd.led1 = LEDControl.Off;
    	cmd.led2 = LEDControl.Off;
    	cmd.led3 = LEDControl.Off;
    	cmd.led4 = LEDControl.Off;
    	cmd.vibration = VibrationControl.Off;
    	cmd.buzzer = BuzzerControl.Off;
    	return cmd;
    }
    
	static enum LEDControl {
		/**
		 * In all three enums each constant's value equals its ordinal. The trailing comments show
		 * the two-bit form of the first four LED values; FlashSlow (4) needs a third bit.
		 */
		Ignore			(0),	// ..:00
		Off				(1),	// ..:01
		On				(2),	// ..:10
		FlashFast		(3),	// ..:11
		FlashSlow		(4);
		LEDControl(int value) {
			this.value = value;
		}
		int value;
	}
	
	public static enum BuzzerControl {
		Ignore			(0),
		Off				(1),
		On				(2),
		Once			(3),
		Double			(4),
		Mid				(5),
		High			(6);
		BuzzerControl(int value) {
			this.value = value;
		}
		int value;
	}
	
	public static enum VibrationControl {
		Ignore			(0),
		Off				(1),
		On				(2),
		ShortOnce		(3),
		ShortRepeat		(4),
		LongOnce		(5);
		VibrationControl(int value) {
			this.value = value;
		}
		int value;
	}

	@Override
	public boolean equals(Object object) {
		boolean isEqual = false;
		if (object instanceof SWCommand) {
			SWCommand cmd = (SWCommand) object;
			// Each field has a fixed enum type, so equal ordinals mean the same constant.
			if (led1.ordinal() == cmd.led1.ordinal() &&
				led2.ordinal() == cmd.led2.ordinal() &&
				led3.ordinal() == cmd.led3.ordinal() &&
				led4.ordinal() == cmd.led4.ordinal() &&
				vibration.ordinal() == cmd.vibration.ordinal() &&
				buzzer.ordinal() == cmd.buzzer.ordinal()) {
				isEqual = true;
			}
		}
		return isEqual;
	}
	@Override
	public String toString() {
		// createAllOff, for example, prints " [Off Off Off Off Off Off]", with a leading space.
		return " [" +
				led1.toString() + " " +
				led2.toString() + " " +
				led3.toString() + " " +
				led4.toString() + " " +
			vibration.toString() + " " +
				buzzer.toString() +
				"]";
	}

}
