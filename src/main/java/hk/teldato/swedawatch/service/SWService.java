/*
 * Runs as the Bluetooth LE service that finds, connects to and drives a watch whose advertised
 * name is listed in a string resource, and turns phone events into light, vibration and buzzer
 * commands on it. Broadcasts arrive in stateReceiver, which records an Alert and asks alertFor or
 * setCommand to fill pendingCommand. tickAlert is a once-a-second loop that sends that command,
 * keeps lastCommand and escalates long-running outputs. A second loop polls RSSI, filters it into
 * a distance and raises or clears an out-of-range alert that blocks the normal sends while
 * alertActive is set. onServicesDiscovered starts both loops; a disconnect stops them and
 * reconnects to the paired address.
 */
package hk.teldato.swedawatch.service;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import hk.teldato.ble.BleService;
import hk.teldato.ble.CharacteristicData;
import hk.teldato.facebook.FacebookManager;
import hk.teldato.mail.MailManager;
import hk.teldato.reminder.ReminderChecker;
import hk.teldato.swedawatch.R;
import hk.teldato.swedawatch.buttons.AlertSound;
import hk.teldato.swedawatch.buttons.ServiceCheckInCallback;
import hk.teldato.swedawatch.buttons.ServiceCheckInErrorCallback;
import hk.teldato.swedawatch.buttons.UiHelper;
import hk.teldato.swedawatch.database.model.Alarm;
import hk.teldato.swedawatch.database.model.Alert;
import hk.teldato.swedawatch.database.model.AlertCategory;
import hk.teldato.swedawatch.database.model.AlertType;
import hk.teldato.swedawatch.database.model.CallAlertType;
import hk.teldato.swedawatch.database.model.ChatAlertType;
import hk.teldato.swedawatch.database.model.MessageAlertType;
import hk.teldato.swedawatch.database.model.OthersAlertType;
import hk.teldato.swedawatch.database.model.Pin;
import hk.teldato.swedawatch.database.model.PostAlertType;
import hk.teldato.swedawatch.model.LocationCallback;
import hk.teldato.swedawatch.model.MailAccountSaver;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.model.SocialManager;
import hk.teldato.swedawatch.service.SWButtonParser.SWButtonCallback;
import hk.teldato.swedawatch.service.SWButtonParser.SWButtonResponse;
import hk.teldato.swedawatch.service.SWCommand.BuzzerControl;
import hk.teldato.swedawatch.service.SWCommand.LEDControl;
import hk.teldato.swedawatch.service.SWCommand.VibrationControl;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Service that keeps the watch connected and forwards alerts to it.
 */
public class SWService extends BleService {

    /* Device management */
    private static String targetDevices[];
    /**
     * Addresses already reported during the current scan; onDeviceScanned forwards an address to
     * super only the first time it appears here, and startScan clears the list.
     */
    public ArrayList<String> scannedDevices = new ArrayList<>();
    /**
     * Non-null only between onServicesDiscovered and onDeviceDisconnected; setCommand, readBattery
     * and isConnected treat it as the sign that the watch is usable.
     */
    String connectedDevice;
    /**
     * When set, receives battery levels from onCharacteristicRead, or -1 from readBattery when no
     * watch is connected; batteryPoller keeps polling only while it is non-null.
     */
    public BatteryListener batteryListener;
    /**
     * Gets the first chance at each button press in onCharacteristicChanged; for most keys a true
     * return means the press was handled and the default action is skipped.
     */
    public SWButtonCallback buttonCallback;

    /* Proximity alerts */
    private boolean connected;
    /**
     * Edge flag for proximity: set on the first RSSI reading beyond the limit, cleared on the
     * first reading back inside, so the alert starts and stops once per crossing.
     */
    boolean outOfRange = false;
    /**
     * While true, tickAlert still records commands into lastCommand but does not send them,
     * leaving the out-of-range command on the watch; cancelAlerts and onStateChanged clear it.
     */
    private boolean alertActive;
    /**
     * Command built by setCommand since the last tick; tickAlert sends it and replaces it with a
     * fresh SWCommand.create() each second.
     */
    SWCommand pendingCommand = SWCommand.createAllOff();
    /**
     * Running record of what the watch was last told per output: tickAlert copies only the
     * non-Ignore fields of each pending command into it, and cancelAlerts restores it.
     */
    private SWCommand lastCommand = SWCommand.createAllOff();
    /**
     * Ticks each output has spent active, counted by tickAlert from lastCommand. setCommand zeroes
     * an LED count when that LED gets a new non-Ignore value, and the vibration and buzzer counts
     * only on Off.
     */
    int ledCountA, ledCountB, ledCountC, ledCountD, vibrationCount, buzzerCount;

    /**
     * Maps each broadcast action to an alert type and a watch command; action names must match the
     * senders exactly, including "ProxyEndIncomngCallBroadcast" as written.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // SWPreferences.appContext is only used once initialised is set, so a broadcast
            // arriving before that shows no debug toast.
            if(SWPreferences.initialised)
                Toast.makeText(SWPreferences.appContext,"Debug(notif): "+action, Toast.LENGTH_SHORT).show();

            // All three Facebook actions share one alert type, so the watch cannot tell home, feed
            // and inbox updates apart.
            if(action.equals("FBHomeBroadCast")
                    || action.equals("FBFeedBroadCast")
                    || action.equals("FBInboxBroadCast")){

                notifyAlert(PostAlertType.Facebook);
                alertFor(AlertCategory.Post);
            }else if(action.equals("TweetBroadCast")){

                notifyAlert(PostAlertType.Twitter);
                alertFor(AlertCategory.Post);
            }else if(action.equals("IGNewsFeedBroadCast")){

                notifyAlert(PostAlertType.Instagram);
                alertFor(AlertCategory.Post);
            }else if(action.equals("ProxyIncomingCallBroadcast")){

                // Calls build their command here instead of going through alertFor, whose Call
                // case sets nothing; LED2 is the call light, which sendOffCommand later turns off.
                notifyAlert(CallAlertType.IncomingCall);
                SWService.this.setCommand(
                        LEDControl.Ignore,
                        SWPreferences.getBoolean("SP_KEY_APP_LIGHT", true) ? LEDControl.FlashFast : LEDControl.Ignore,
                        LEDControl.Ignore,
                        LEDControl.Ignore,
                        SWPreferences.getBoolean("SP_KEY_APP_VIBRATION", true)
                                ? SWPreferences.getBoolean("SP_KEY_CALL_VIBRATION", true)
                                ? VibrationControl.ShortRepeat : VibrationControl.Ignore
                                : VibrationControl.Ignore,
                        SWPreferences.getBoolean("SP_KEY_APP_SOUND", true)
                                ? SWPreferences.getBoolean("SP_KEY_CALL_SOUND", true)
                                ? BuzzerControl.Mid : BuzzerControl.Ignore
                                : BuzzerControl.Ignore
                );
            }
            else if(action.equals("ProxyEndIncomngCallBroadcast")){

                // Ending or answering a call turns off LED2, vibration and buzzer, the outputs the
                // incoming-call command used; the other LEDs are left as they were.
                SWService.this.sendOffCommand();

            }else if(action.equals("ProxyPickedUpCallBroadcast")){

                SWService.this.sendOffCommand();

            }else if(action.equals("ProxyMissedCallBroadcast")){

                // A missed call gives the same LED2, vibration and buzzer pattern as an incoming
                // one, but nothing turns it off here; it stays until another command or the
                // escalation in tickAlert changes it.
                notifyAlert(CallAlertType.MissedCall);
                SWService.this.setCommand(
                        LEDControl.Ignore,
                        SWPreferences.getBoolean("SP_KEY_APP_LIGHT", true) ? LEDControl.FlashFast : LEDControl.Ignore,
                        LEDControl.Ignore,
                        LEDControl.Ignore,
                        SWPreferences.getBoolean("SP_KEY_APP_VIBRATION", true)
                                ? SWPreferences.getBoolean("SP_KEY_CALL_VIBRATION", true)
                                ? VibrationControl.ShortRepeat : VibrationControl.Ignore
                                : VibrationControl.Ignore,
                        SWPreferences.getBoolean("SP_KEY_APP_SOUND", true)
                                ? SWPreferences.getBoolean("SP_KEY_CALL_SOUND", true)
                                ? BuzzerControl.Mid : BuzzerControl.Ignore
                                : BuzzerControl.Ignore
                );
            }
            else if(action.equals("ProxyLowBatteryBroadcast")){

                // Low battery, calendar events, mail and alarms all use the Message category, so
                // they share LED3 and the message sound and vibration settings.
                notifyAlert(MessageAlertType.LowBattery);
                SWService.this.alertFor(AlertCategory.Message);

            }else if(action.equals("ProxyEventAlertBroadcast")){

                notifyAlert(MessageAlertType.Calendar);
                SWService.this.alertFor(AlertCategory.Message);

            }else if(action.equals("ProxyMailUpdateBroadcast")){

                notifyAlert(MessageAlertType.Mail);
                SWService.this.alertFor(AlertCategory.Message);

            }else if(action.equals("ProxyAlarmBroadcast")){

                notifyAlert(MessageAlertType.Alarm);
                // -1 is the default when the extra is missing; in that case no alarm is looked up,
                // but the alert is still recorded and the watch still signals.
                int alarmId = intent.getIntExtra("id",-1);
                if(alarmId!=-1){
                    // The receiver can run before onCreate has filled appContext, so the
                    // broadcast's own context is used as a fallback.
                    if(SWPreferences.appContext==null)
                        SWPreferences.appContext = context;
                    final Alarm incomingAlarm = Alarm.findById(alarmId);
                    // Each UI step has its own try so a failed toast, including a null alarm from
                    // findById, does not stop the notification or the watch alert below.
                    try {
                        Toast.makeText(SWPreferences.appContext, incomingAlarm.getName(), Toast.LENGTH_LONG).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        UiHelper.showNotificationWithSound(
                                SWPreferences.appContext,
                                incomingAlarm.getName(),
                                false
                        );
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                SWService.this.alertFor(AlertCategory.Message);

            }else if(action.equals("ProxySmsBroadcast")){

                notifyAlert(ChatAlertType.SMS);
                // SMS goes through defaultAlertType, so a subclass can move it to another
                // category; here it maps to Chat and lights LED4.
                SWService.this.alertFor(defaultAlertType());

            }
        }
    };


    /**
     * Sets up the shared SocialManager before anything can post to it, then starts the reminder,
     * mail and reconnection work; the order matters because the receivers registered here
     * reference managers created just above.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // get device names
        targetDevices = getResources().getStringArray(R.array.service_target_device);

        // social management
        if(SWPreferences.appContext==null)
            SWPreferences.appContext = this.getApplicationContext();
        SocialManager socialManager = SocialManager.getInstance();
        // Both managers get the application context, so they do not hold a reference to this
        // service's own context.
        socialManager.reminderChecker = new ReminderChecker(SWPreferences.appContext);

        socialManager.mailManager = new MailManager(SWPreferences.appContext);

        socialManager.feedReceiver = stateReceiver;

        try {
            // stateReceiver is registered for whatever SocialManager.createFeedFilter returns; the
            // plain-named actions below go to refreshReceiver instead. A failure in either
            // registration is only printed and the service keeps starting.
            LocalBroadcastManager.getInstance(SWPreferences.appContext).registerReceiver(socialManager.feedReceiver, SocialManager.createFeedFilter());
            IntentFilter filter = new IntentFilter();
            filter.addAction("EventAlertBroadcast");
            filter.addAction("MailUpdateBroadcast");
            filter.addAction("AlarmBroadcast");
            filter.addAction("SmsBroadcast");
            filter.addAction("PhoneLowBatteryBroadcast");
            filter.addAction("IncomingCallBroadcast");
            filter.addAction("MissedCallBroadcast");
            filter.addAction("PickedUpCallBroadcast");
            LocalBroadcastManager.getInstance(SWPreferences.appContext).registerReceiver(socialManager.refreshReceiver, filter);
        }catch (Exception e){
            e.printStackTrace();
        }

        socialManager.autoRefresh = true;
        // autoRefresh must be set before postPendingUpdates is called here.
        socialManager.postPendingUpdates();

        // reminder checks start at the beginning of the next minute
        ReminderChecker reminderChecker = socialManager.reminderChecker;
        // Aligns the first reminder check to a minute boundary: at 12:00:45.000 the remainder is
        // 45000 ms, giving a 15000 ms delay. Exactly on a boundary the remainder is 0 and the
        // delay is a full 60000 ms, never zero.
        long delay = 60000L - Calendar.getInstance().getTimeInMillis() % 60000L;
        reminderChecker.handler.postDelayed(reminderChecker.checkRunnable, delay);

        // The listener is attached before the accounts are loaded and before the first poll, so
        // results from that first poll already reach it.
        socialManager.mailManager.listener = new MailAccountSaver(socialManager);
        socialManager.loadMailAccounts();
        // Runs the first mail poll at once on the calling thread instead of waiting for a
        // scheduled delay.
        socialManager.mailManager.pollRunnable.run();

        // try connect to last paired device
        String device = SWPreferences.getPairedDevice();
        // Scanning only happens when a watch has been paired before; the one-second delay lets the
        // base service finish starting before startScan uses manager.
        if (device != null && manager != null) {
            this.serviceHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SWService.this.startScan();
                }
            }, 1000);
        }
    }

    /**
     * Stops the periodic reminder and mail work by removing their pending runnables, then
     * unregisters both receivers and disconnects the paired watch.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // stop reminder and mail polling
        SocialManager socialManager = SocialManager.getInstance();
        // Cleared first so refresh work that runs during shutdown does not schedule more updates.
        socialManager.autoRefresh = false;
        ReminderChecker reminderChecker = socialManager.reminderChecker;
        reminderChecker.handler.removeCallbacks(reminderChecker.checkRunnable);
        MailManager mailManager = socialManager.mailManager;
        mailManager.handler.removeCallbacks(mailManager.pollRunnable);
        // Both receivers are unregistered in one try, so if the first throws, the second is
        // skipped; the error is only printed.
        try {
            LocalBroadcastManager.getInstance(SWPreferences.appContext).unregisterReceiver(socialManager.feedReceiver);
            LocalBroadcastManager.getInstance(SWPreferences.appContext).unregisterReceiver(socialManager.refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Nulled in finally so the feed receiver is dropped from SocialManager even when
            // unregistering fails.
            socialManager.feedReceiver = null;
        }

        // disconnect from device
        String device = SWPreferences.getPairedDevice();
        // Disconnects by the stored paired address, not connectedDevice, so this also runs when no
        // link is up.
        if (device != null && manager != null) {
            disconnectDevice(device);
        }
    }

    /**
     * @return Default type of category to use when only one type can be returned.
     */
    protected AlertCategory defaultAlertType() {
        // Chat here sends SMS alerts to LED4 and the chat sound and vibration keys in alertFor.
        return AlertCategory.Chat;
    }
    /* ======================================================   HELPERS   =================================================== */
    public static double rssiToDistance(double rssi) {
        // Log-distance estimate with -60 dBm at distance 1 and exponent 2.2: rssi -60 gives 10^0 =
        // 1, rssi -82 gives 10^(22/22) = 10, and each further 22 dB weaker multiplies the distance
        // by ten.
        return Math.pow(10d, (-rssi - 60)/(10 * 2.2));
    }
    /**
     * Stores the alert row and increments the unread counter that the UI reads; the button
     * handler's DropPin path calls Alert.insert directly, so it adds no unread count.
     */
    private static void notifyAlert(AlertType alertType) {
        Alert.insert(alertType);
        long unreadCount = SWPreferences.getLong("SP_KEY_UNREAD_ALERT");
        unreadCount++;
        SWPreferences.putLong("SP_KEY_UNREAD_ALERT", unreadCount);
    }
    private static boolean isBeyondProximity(float distance) {
        // Strictly greater, so a distance equal to the configured limit still counts as in range.
        return distance > SWPreferences.getFloat("SP_KEY_PROXIMITY_DISTANCE");
    }
    /* ======================================================   LED / VIBRATOR   =================================================== */
    private void applyCommand(SWCommand cmd) {
        // Routes through setCommand, so the command is only queued for the next tickAlert and is
        // dropped when no device is connected.
        setCommand(cmd.led1, cmd.led2, cmd.led3, cmd.led4, cmd.vibration, cmd.buzzer);
    }

    /**
     * Called with the level read from the watch, or -1 when none is connected; callers post it on
     * callbackHandler rather than calling it on the BLE thread.
     */
    public interface BatteryListener {
        void onBatteryLevel(int level);
    }
    final void readBattery() {
        // The result arrives later in onCharacteristicRead, which passes the first byte of the
        // value to batteryListener.
        if (connectedDevice != null) {
            // Request read
            manager.readCharacteristic(connectedDevice, "0000180F-0000-1000-8000-00805f9b34fb", "00002A19-0000-1000-8000-00805f9b34fb");
        } else {
            if (batteryListener != null) {
                // The listener is checked again inside the runnable because it may be cleared
                // between posting and running.
                callbackHandler.post(new Runnable() {
                    public void run() {
                        if (batteryListener != null) {
                            batteryListener.onBatteryLevel(-1);
                        }
                    }
                });
            }
        }
    }
    /**
     * Reads the battery every 10 seconds while a listener is set; clearing batteryListener ends
     * the loop at its next run.
     */
    public Runnable batteryPoller = new Runnable() {
        @Override
        public void run() {
            try {
                if (batteryListener != null) {
                    readBattery();
                    serviceHandler.postDelayed(this, 10 * 1000);
                }
            } catch (Exception e) {
                // An exception from readBattery skips the postDelayed above, so polling stops
                // until someone posts the runnable again.
                e.printStackTrace();
            }
        }
    };
    /**
     * If set, runs in place of the default out-of-range notification when the watch first goes out
     * of range.
     */
    public Runnable outOfRangeAction = null;
    /**
     * Repeats a single short vibration every 30 seconds while the watch stays out of range and the
     * link is up; it stops by itself when either condition fails or when cancelAlerts removes it.
     */
    private Runnable vibrateRunnable = new Runnable() {
        @Override
        public void run() {
            // Unlike tickAlert's sends, this one ignores alertActive, since it is the out-of-range
            // alert's own reminder.
            if(outOfRange && linkReady) {
                try {
                    SWCommand command = SWCommand.create();
                    command.vibration = SWCommand.VibrationControl.ShortOnce;
                    sendCommandImmediate(command);
                }catch(Exception e){
                    e.printStackTrace();
                }
                serviceHandler.postDelayed(vibrateRunnable, 30000);
            }
        }
    };
    /**
     * Matches the call commands, which set LED2, vibration and buzzer; the other LEDs are left at
     * Ignore so other alerts keep showing.
     */
    final void sendOffCommand() {
        setCommand(
                LEDControl.Ignore,
                LEDControl.Off,
                LEDControl.Ignore,
                LEDControl.Ignore,
                VibrationControl.Off,
                BuzzerControl.Off
        );
    }
    /**
     * Requests the RSSI every second while connected; results arrive in onRssiRead.
     */
    final void pollRssi() {
        // The loop ends when connected is cleared, but keeps rescheduling while connected even if
        // connectedDevice is null, reading nothing in that case.
        if (connected) {
            if (connectedDevice != null) {
                manager.readRssi(connectedDevice);
            }
            serviceHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pollRssi();
                }
            }, 1000);
        }
    }
    /**
     * Builds a category's command from the master switches plus that category's sound and
     * vibration keys, each defaulting to true. Post lights LED1, Message LED3 and Chat LED4, all
     * with the same FlashFast-or-Ignore choice.
     */
    void alertFor(AlertCategory category) {
        // Extract configuration
        LEDControl led1 = LEDControl.Ignore;
        LEDControl led2 = LEDControl.Ignore;
        LEDControl led3 = LEDControl.Ignore;
        LEDControl led4 = LEDControl.Ignore;
        // When lights are off this is Ignore, so the LED keeps its previous state rather than
        // being turned off.
        LEDControl singleColorLedControl = SWPreferences.getBoolean("SP_KEY_APP_LIGHT", true)
                ? LEDControl.FlashFast : LEDControl.Ignore;
        String soundKey = null, vibrateKey = null;
        // A new category must set at least one key here, or the guard below skips sending
        // anything.
        switch (category) {
            case Post:
                led1 = singleColorLedControl;
                soundKey = "SP_KEY_POST_SOUND";
                vibrateKey = "SP_KEY_POST_VIBRATION";
                break;
            case Chat:
                led4 = singleColorLedControl;
                soundKey = "SP_KEY_CHAT_SOUND";
                vibrateKey = "SP_KEY_CHAT_VIBRATION";
                break;
            case Message:
                led3 = singleColorLedControl;
                soundKey = "SP_KEY_MESSAGE_SOUND";
                vibrateKey = "SP_KEY_MESSAGE_VIBRATION";
                break;
            // Calls build their commands in stateReceiver, so both keys stay null and no command
            // is queued.
            case Call:
                break;
        }
        // With the master vibration switch on and the post vibration key false, vibration is
        // Ignore; the master switch wins when it is off, whatever the category key says.
        if (soundKey != null || vibrateKey != null) {
            // Generate command
            VibrationControl vibrate = SWPreferences.getBoolean("SP_KEY_APP_VIBRATION", true)
                    ? SWPreferences.getBoolean(vibrateKey, true) ? VibrationControl.ShortRepeat : VibrationControl.Ignore : VibrationControl.Ignore;
            BuzzerControl buzz = SWPreferences.getBoolean("SP_KEY_APP_SOUND", true)
                    ? SWPreferences.getBoolean(soundKey, true) ? BuzzerControl.Mid : BuzzerControl.Ignore : BuzzerControl.Ignore;
            // Deploy command
            setCommand(led1, led2, led3, led4, vibrate, buzz);
        }
    }
    /**
     * Only fills pendingCommand; nothing is written to the watch until the next tickAlert. A
     * second call before that tick overwrites every field, Ignore included.
     */
    void setCommand(LEDControl led1, LEDControl led2, LEDControl led3, LEDControl led4, VibrationControl vibration, BuzzerControl buzzer) {
        // Without a connected device the command is dropped, not kept for later.
        if (connectedDevice != null) {
            // Reset expiry counter
            if (led1.ordinal() > LEDControl.Ignore.ordinal()) {
                // Any value after Ignore in LEDControl restarts that LED's escalation count, so a
                // fresh alert flashes fast again for ten ticks.
                ledCountA = 0;
            }
            if (led2.ordinal() > LEDControl.Ignore.ordinal()) {
                ledCountB = 0;
            }
            if (led3.ordinal() > LEDControl.Ignore.ordinal()) {
                ledCountC = 0;
            }
            if (led4.ordinal() > LEDControl.Ignore.ordinal()) {
                ledCountD = 0;
            }
            // Only an explicit Off restarts the vibration and buzzer counts; a new ShortRepeat or
            // Mid keeps counting from where it was.
            if (vibration.ordinal() == VibrationControl.Off.ordinal()) {
                vibrationCount = 0;
            }
            if (buzzer.ordinal() == BuzzerControl.Off.ordinal()) {
                buzzerCount = 0;
            }

            // Command
            pendingCommand.led1 = led1;
            // Every field is copied, so an Ignore here clears a value an earlier call in the same
            // tick had set.
            pendingCommand.led2 = led2;
            pendingCommand.led3 = led3;
            pendingCommand.led4 = led4;
            pendingCommand.vibration = vibration;
            pendingCommand.buzzer = buzzer;
        }
    }
    /**
     * Writes straight to the watch, bypassing pendingCommand, lastCommand and the tick; callers
     * check linkReady first.
     */
    public final void sendCommandImmediate(SWCommand command) {
        // Frame of seven bytes: the constant 0xDD followed by each control's value in led1 to
        // led4, vibration, buzzer order; each value is cast to a byte, keeping its low eight bits.
        final byte data[] = new byte[] {
                (byte) 0xDD,
                (byte) command.led1.value,
                (byte) command.led2.value,
                (byte) command.led3.value,
                (byte) command.led4.value,
                (byte) command.vibration.value,
                (byte) command.buzzer.value
        };
        manager.writeCharacteristic(connectedDevice, "0000FFF0-0000-1000-8000-00805f9b34fb", "0000FFF3-0000-1000-8000-00805f9b34fb", data);
    }
    /**
     * Button or range-return handler: stops the repeat vibration and zeroes every escalation
     * count.
     */
    final void cancelAlerts() {
        // Both calls only fill pendingCommand through setCommand, so lastCommand's fields
        // overwrite the all-off ones and are what the next tick sends; the first call's lasting
        // effect is its counter resets.
        if (alertActive) {
            // Reset counts
            serviceHandler.removeCallbacks(vibrateRunnable);
            alertActive = false;
            // Zeroed before the commands are queued, so restored outputs restart their escalation
            // timing.
            ledCountA = ledCountB = ledCountC = ledCountD = vibrationCount = buzzerCount = 0;
            // Send all-off command
            applyCommand(SWCommand.createAllOff());
            // lastCommand kept being updated while alertActive blocked sending, so this restores
            // what normal alerts would have shown.
            applyCommand(lastCommand);
        } else {
            // Send all-off command
            applyCommand(SWCommand.createAllOff());
        }
    }
    /* ======================================================   BLUETOOTH LOGIC   =================================================== */
    boolean linkReady = false;
    /**
     * Runs once per second while linkReady is true and stops after the first tick that finds it
     * false; onServicesDiscovered restarts it.
     */
    final void tickAlert() {
        // A false linkReady also skips the rescheduling below, which is what ends the loop.
        if (linkReady) {

            // After ten active ticks a fast-flashing LED is switched to FlashSlow; because the
            // counts keep rising, this happens once per alert unless setCommand resets the count.
            pendingCommand.led1 = (ledCountA == 10) ? LEDControl.FlashSlow : pendingCommand.led1;
            pendingCommand.led2 = (ledCountB == 10) ? LEDControl.FlashSlow : pendingCommand.led2;
            pendingCommand.led3 = (ledCountC == 10) ? LEDControl.FlashSlow : pendingCommand.led3;
            pendingCommand.led4 = (ledCountD == 10) ? LEDControl.FlashSlow : pendingCommand.led4;
            // Vibration gets one short pulse at tick 10 and then at every multiple of 30 (30, 60,
            // 90 ...); the zero check keeps a zero count from matching the modulo.
            pendingCommand.vibration = (vibrationCount > 0 && (vibrationCount == 10 || ((vibrationCount % 30) == 0))) ?
                    VibrationControl.ShortOnce : pendingCommand.vibration;
            // The buzzer beeps once at every tenth active tick: 10, 20, 30 and so on.
            pendingCommand.buzzer = (buzzerCount > 0 && buzzerCount % 10 == 0) ?
                    BuzzerControl.Once : pendingCommand.buzzer;

            // A command equal to a fresh SWCommand.create() is not sent, so quiet ticks write
            // nothing to the watch.
            if (!pendingCommand.equals(SWCommand.create())) {
                // Only non-Ignore fields are recorded, so lastCommand keeps each output's most
                // recent real setting.
                if (pendingCommand.led1.compareTo(LEDControl.Ignore) != 0) {
                    lastCommand.led1 = pendingCommand.led1;
                }
                if (pendingCommand.led2.compareTo(LEDControl.Ignore) != 0) {
                    lastCommand.led2 = pendingCommand.led2;
                }
                if (pendingCommand.led3.compareTo(LEDControl.Ignore) != 0) {
                    lastCommand.led3 = pendingCommand.led3;
                }
                if (pendingCommand.led4.compareTo(LEDControl.Ignore) != 0) {
                    lastCommand.led4 = pendingCommand.led4;
                }
                if (pendingCommand.vibration.compareTo(VibrationControl.Ignore) != 0) {
                    lastCommand.vibration = pendingCommand.vibration;
                }
                if (pendingCommand.buzzer.compareTo(BuzzerControl.Ignore) != 0) {
                    lastCommand.buzzer = pendingCommand.buzzer;
                }

                // The out-of-range alert owns the device while it is active
                if (!alertActive) {
                    // While the out-of-range alert is active, normal commands are recorded but not
                    // sent, so they cannot overwrite it; cancelAlerts replays them.
                    sendCommandImmediate(pendingCommand);
                }
            }

            // Adjust counter
            ledCountA = lastCommand.led1.ordinal() > LEDControl.Off.ordinal() ? ledCountA + 1 : ledCountA;
            // A count grows only while lastCommand holds a value after Off in its enum, so outputs
            // that are off or never set do not escalate.
            ledCountB = lastCommand.led2.ordinal() > LEDControl.Off.ordinal() ? ledCountB + 1 : ledCountB;
            ledCountC = lastCommand.led3.ordinal() > LEDControl.Off.ordinal() ? ledCountC + 1 : ledCountC;
            ledCountD = lastCommand.led4.ordinal() > LEDControl.Off.ordinal() ? ledCountD + 1 : ledCountD;
            vibrationCount = lastCommand.vibration.ordinal() > VibrationControl.Off.ordinal() ? vibrationCount + 1 : vibrationCount;
            buzzerCount = lastCommand.buzzer.ordinal() > BuzzerControl.Off.ordinal() ? buzzerCount + 1 : buzzerCount;
            // Cleared after each tick so a command is sent once, and escalation values are not
            // sent again unless the next tick rebuilds them.
            pendingCommand = SWCommand.create();

            // A new runnable is posted on each tick; the one-second spacing is what the 10-tick
            // and 30-tick thresholds above are counted in.
            serviceHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tickAlert();
                }
            }, 1000);
        }
    }

    // Starts scanning, keeping the paired device in the scanned list
    public final void startScan() {
        // The paired address is pre-added, so onDeviceScanned will not report it to super again. It
        // still connects to it.
        scannedDevices.clear();
		// Clearing first means every other matching watch is reported again in the new scan.
		String device = SWPreferences.getPairedDevice();
		if (device != null)
			scannedDevices.add(device);
        // Without a manager nothing is scanned, but the list is still reset.
        if (manager != null) manager.startScan();
	}
    /**
     * Called from onDeviceScanned once the paired watch is seen, so the scan does not keep running
     * during connection.
     */
    public final void stopScan() {
        if (manager != null) manager.stopScan();
	}
	// Connect to the device with the given address
    public final void connectDevice(String address) {
		// The result is reported through onStateChanged, onServicesDiscovered or
		// onDeviceDisconnected rather than returned.
		manager.connect(address);
	}
	// Disconnect the device with the given address
    public final void disconnectDevice(String address) {
		// onDeviceDisconnected will reconnect if this address is the paired one.
		manager.disconnect(address);
	}

    /**
     * Reads the device's name; returns an empty string when the read throws.
     */
    public final String readDeviceName(String address) {
        // Starts empty so the catch path returns an empty string; a null from the manager is
        // passed through unchanged.
        String name = "";
        try {
            name = manager.readDeviceName(address);
        }catch(Exception e){
            e.printStackTrace();
        }
        return name;
    }

	/**
	 * Smooths each reading before judging range, so a single weak sample does not trigger the
	 * alert; the smoothed, rounded value is what super receives too.
	 */
	@Override
	public final void onRssiRead(String deviceAddress, int rssi) {
        SWLowPassFilter.update(rssi);
		rssi = (int) Math.round(SWLowPassFilter.getOutput());
        // For example a filtered value of -82 gives distance 10, which is beyond a configured
        // limit of 5.
        float distance = (float) rssiToDistance(rssi);

        // With the alarm setting off, the else branch cancels any active alert and clears the
        // range flag on every reading.
        if (SWPreferences.getBoolean("SP_KEY_PROXIMITY_ALARM", true)) {
            // The outOfRange check makes this branch run once per crossing; later far readings
            // fall through without re-sending.
            if (isBeyondProximity(distance) && !outOfRange) {
                // Flag out of reach
                alertActive = true;
                // Start out-of-reach alert
                SWCommand command = SWCommand.create();

                // Each output falls back to Ignore when its master switch is off, leaving the
                // watch's current state in place for that output.
                LEDControl setLights = SWPreferences.getBoolean("SP_KEY_APP_LIGHT", true)
                        ? LEDControl.FlashFast : LEDControl.Ignore;
                VibrationControl setVibration = SWPreferences.getBoolean("SP_KEY_APP_VIBRATION", true)
                        ? VibrationControl.ShortRepeat : VibrationControl.Ignore;
                BuzzerControl setSound = SWPreferences.getBoolean("SP_KEY_APP_SOUND", true)
                        ? BuzzerControl.Mid : BuzzerControl.Ignore;
                // All four LEDs flash together, which no single-category alert does, so the
                // out-of-range state is visibly distinct.
                command.led1 = command.led2 = command.led3 =   command.led4 = setLights;
                command.vibration = setVibration;
                command.buzzer = setSound;

                // Send command and schedule the repeated vibration
                sendCommandImmediate(command);

                // The first repeat vibration comes 10 seconds after this command, then every 30
                // seconds.
                serviceHandler.postDelayed((vibrateRunnable), 10000);

                // Finish
                outOfRange = true;
                // outOfRange is set just before this call, so the action already sees the new
                // state.
                if (outOfRangeAction != null) {
                    outOfRangeAction.run();
                }else{
                    UiHelper.showNotificationWithSound(this, getString(R.string.outofrange), true);
                }
                notifyAlert(OthersAlertType.OutOfRange);
            } else if (!isBeyondProximity(distance) && outOfRange) {
                // Clearing the flag after cancelAlerts lets the next far reading raise a new
                // alert.
                if (alertActive) cancelAlerts();
                // Clear out-of-reach flag
                outOfRange = false;
            }
        } else {
            if (alertActive) cancelAlerts();
            outOfRange = false;
        }
        // super gets the filtered value, not the raw reading passed in.
        super.onRssiRead(deviceAddress, rssi);
	}
    /**
     * True from service discovery until disconnect, not merely while a GATT connection is open.
     */
    public final boolean isConnected() {
        return connectedDevice != null;
    }
    /* ======================================================   BLE CALLBACK SERVICES   =================================================== */
	// Service state callback
	@Override
	public final void onStateChanged(final String deviceAddress, final int state) {
		// Each state change, including a disconnect, schedules a discovery one second later on
		// serviceHandler.
		super.onStateChanged(deviceAddress, state);
		// Services are discovered 1 s after any state change, after super has handled it.
		this.serviceHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				manager.discoverServices(deviceAddress);
			}
		}, 1000);

        // Any state change lets tickAlert send again, though outOfRange and any pending repeat
        // vibration are left as they were.
        alertActive = false;
	}
	// Device found during scan
	@Override
	public final void onDeviceScanned(String deviceAddress, int rssi, byte[] scanRecord) {
		// Check if it is target device
		BluetoothDevice device = manager.getDevice(deviceAddress);
		// A device with no name is never matched, since equals returns false for a null argument.
		String deviceName = device.getName();
		boolean valid = false;
		// Only exact, case-sensitive matches against the service_target_device resource are
		// accepted.
		for (String s : targetDevices) {
			if (s.equals(deviceName)) {
				valid = true;
				break;
			}
		}
		// Duplicates are filtered here, so super sees each matching address once per scan.
		if(valid && !scannedDevices.contains(deviceAddress)) {
            scannedDevices.add(deviceAddress);
            super.onDeviceScanned(deviceAddress, rssi, scanRecord);
        }

        String pairedDevice = SWPreferences.getPairedDevice();
        // The paired address connects whether or not its name matched, so a renamed paired watch
        // is still reached.
        if (pairedDevice != null && pairedDevice.equals(deviceAddress)) {
            this.stopScan();
            this.connectDevice(deviceAddress);
        }
	}
	// Connection lost
	@Override
	public final void onDeviceDisconnected(String deviceAddress, int status) {
		// Clearing these stops tickAlert, pollRssi and vibrateRunnable at their next run and makes
		// setCommand drop commands until services are found again.
		super.onDeviceDisconnected(deviceAddress, status);
        // re attempt connection
        connected = false;
        linkReady = false;
        connectedDevice = null;
        // Reads the paired address from its preference key directly, with null meaning none.
        String pairedDevice = SWPreferences.getString("SP_KEY_PAIREDDEVICE", null);
        // Reconnection is attempted at once and only for the paired watch; other devices stay
        // disconnected.
        if (pairedDevice != null && pairedDevice.equals(deviceAddress)) {
            this.connectDevice(deviceAddress);
        }
	}
	// Connection established
	@Override
	public final void onServicesDiscovered(String deviceAddress, int status) {
		// Any watch that reaches service discovery becomes the paired device, replacing the
		// previous one.
		super.onServicesDiscovered(deviceAddress, status);
        SWPreferences.setPairedDevice(deviceAddress);
        // Set before the notification and the tick because setCommand and sendCommandImmediate
        // both write to connectedDevice.
        connectedDevice = deviceAddress;
        // Enables the notifications that arrive in onCharacteristicChanged and carry button
        // presses.
        manager.enableNotification(deviceAddress, "0000FFF0-0000-1000-8000-00805f9b34fb", "0000FFF4-0000-1000-8000-00805f9b34fb");
        linkReady = true;
        // linkReady must be true before this call, or tickAlert returns without scheduling itself.
        tickAlert();

		// Start normal back tasks
        connected = true;
        // Clears the filter so readings from an earlier link do not bias the first distance
        // estimates.
        SWLowPassFilter.reset();
        // connected is set first because pollRssi only reads and reschedules while it is true.
        pollRssi();
        readBattery();
	}

	// Characteristic read response
	@Override
	public final void onCharacteristicRead(final String deviceAddress, final CharacteristicData characteristic) {
		// Battery results are handed to the callback handler; with no handler the value is
		// dropped.
		super.onCharacteristicRead(deviceAddress, characteristic);
		Handler handler = callbackHandler;
		if (handler != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Check if this is battery level
					if (characteristic != null && characteristic.uuid.toString().equalsIgnoreCase("00002A19-0000-1000-8000-00805f9b34fb")) {
						if (batteryListener != null) {
							// Only the first byte of the value is passed on as the level.
							batteryListener.onBatteryLevel(characteristic.value[0]);
						}
					}
				}
			});
		}
	}

    /* rescan for the paired device when bluetooth turns on, disconnect when it turns off */
	@Override
	public final void setAdapterEnabled(boolean enabled) {
        // Only a paired watch is looked for after the adapter comes back; the 500 ms delay gives
        // the adapter time before startScan.
        if (enabled) {
            String deviceAddress = SWPreferences.getPairedDevice();
            if (deviceAddress != null) {
                this.serviceHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SWService.this.startScan();
                    }
                }, 500);
            }
        } else {
            // Disconnecting here leads to onDeviceDisconnected, which clears the link state.
            if (connectedDevice != null) {
                disconnectDevice(connectedDevice);
            }
        }
	}
	/**
	 * Button notifications are parsed and handled on the main thread, since several branches show
	 * notifications or start location requests.
	 */
	@Override
	public final void onCharacteristicChanged(final String deviceAddress, final CharacteristicData characteristic) {
        super.onCharacteristicChanged(deviceAddress, characteristic);
        // Handle button
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The whole value is parsed; responses with no case below are ignored.
                SWButtonResponse response = SWButtonParser.parseButtonResponse(characteristic.value);
                switch (response) {
                    case TopKeyShort:
                        // A callback returning true consumes the short top press; otherwise it
                        // cancels the active alerts.
                        if (buttonCallback != null && buttonCallback.onResponse(response)) {


                        } else {
                            SWService.this.cancelAlerts();
                        }
                        break;
                    case BottomKeyLong:
                        // The find-phone alert is recorded before the callback is asked, so it is
                        // counted even when the callback takes the press.
                        SWService.this.notifyAlert(OthersAlertType.FindPhone);
                        // Unlike the other keys, a callback returning false here suppresses the
                        // notification; with no callback, or a true return, the find-me sound
                        // plays.
                        if (buttonCallback != null && !buttonCallback.onResponse(response))
                            break;
                        // Uses the FindMe alert sound rather than the plain notification sound.
                        UiHelper.showNotification(SWService.this, getString(R.string.findmealert), AlertSound.FindMe);
                        break;
                    case BottomKeyShort:
                        // A true return consumes the press; otherwise the current location is
                        // requested.
                        if (buttonCallback != null && buttonCallback.onResponse(response))
                            break;
                            // The result is delivered later to onLocationReceived, which saves the
                            // pin; nothing here waits for it.
                            SWPreferences.startGettingLocation(new LocationCallback() {
                                @Override
                                public void onLocationReceived(Location location) {
                                    if(location != null){
                                        Pin pin = new Pin(location.getLatitude(), location.getLongitude());
                                        // Saved pins and the DropPin alert do not touch the unread
                                        // counter, since they skip notifyAlert.
                                        pin.save();
                                        Alert.insert(OthersAlertType.DropPin);
                                        // Only the check-in waits for its setting; the pin is
                                        // dropped either way.
                                        if (SWPreferences.getBoolean("SP_KEY_FACEBOOK_AUTO_CHECKIN", false))
                                            FacebookManager.getInstance().checkInAtLocation(new ServiceCheckInCallback(SWService.this), location, new ServiceCheckInErrorCallback(SWService.this));
                                    }else{
                                        // A null location drops no pin and records no alert; the
                                        // user only sees this notification.
                                        UiHelper.showNotificationWithSound(SWService.this, getString(R.string.msg_no_location), false);
                                    }
                                }
                            });
                        break;
                    default:
                        break;
                }
            }
        });
	}
}
