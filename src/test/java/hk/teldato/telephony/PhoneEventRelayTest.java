/*
 * Drives the launched app with system phone-state, SMS and low-battery broadcasts and with local
 * broadcasts, and records which local broadcasts its relays emit. A receiver on
 * LocalBroadcastManager collects action names with "Broadcast" removed, so expectations read as
 * short event names. The tests expect each relay to fire only while its SWPreferences switch is
 * on, and call events to follow from the order of phone states.
 */
package hk.teldato.telephony;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import hk.teldato.swedawatch.model.SWPreferences;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.garvevan.tw120.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PhoneEventRelayTest {

    private AppHost host;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // The AppHost constructor clears the LocalBroadcastManager singleton, so the receiver is
        // registered after launch on the instance the app now uses.
        host = AppHost.launch();
        IntentFilter filter = new IntentFilter();
        // Only actions listed here reach heard. Inputs of the relay test such as
        // EventAlertBroadcast are left out, while IncomingCallBroadcast and MissedCallBroadcast
        // are both sent and heard.
        for (String action : new String[] {"IncomingCallBroadcast", "PickedUpCallBroadcast", "MissedCallBroadcast",
                "ProxyIncomingCallBroadcast", "ProxyPickedUpCallBroadcast", "ProxyEndIncomngCallBroadcast",
                "ProxyMissedCallBroadcast", "ProxySmsBroadcast", "ProxyLowBatteryBroadcast",
                "ProxyEventAlertBroadcast", "ProxyMailUpdateBroadcast", "ProxyAlarmBroadcast"}) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(host.app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction().replace("Broadcast", ""));
            }
        }, filter);
    }

    /**
     * Sends each state as a system phone-state broadcast and settles after each one, so the app
     * handles it before the next. Only the ringing state carries an incoming number.
     */
    private List<String> phone(String... states) {
        heard.clear();
        for (String state : states) {
            Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            intent.putExtra(TelephonyManager.EXTRA_STATE, state);
            if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100");
            }
            host.app.sendBroadcast(intent);
            host.settle();
        }
        // A copy is returned because heard is cleared on the next call.
        return new ArrayList<>(heard);
    }

    @Test
    public void callStatesBecomeIncomingPickedUpAndMissed() {
        SWPreferences.putBoolean("SP_KEY_CALL_INCOMING", true);
        SWPreferences.putBoolean("SP_KEY_CALL_MISSEDCALL", true);
        String ringing = TelephonyManager.EXTRA_STATE_RINGING;
        String offHook = TelephonyManager.EXTRA_STATE_OFFHOOK;
        String idle = TelephonyManager.EXTRA_STATE_IDLE;
        assertEquals(List.of("IncomingCall", "ProxyIncomingCall", "PickedUpCall", "ProxyPickedUpCall"),
                phone(ringing, offHook, idle));
        // Off-hook then idle without a ringing state first yields nothing, so a picked-up call
        // needs a prior ring.
        assertEquals(List.of(), phone(offHook, idle));
        // Ringing straight to idle counts as missed, and the proxy side emits ProxyEndIncomngCall
        // before ProxyMissedCall.
        assertEquals(List.of("IncomingCall", "ProxyIncomingCall", "MissedCall", "ProxyEndIncomngCall", "ProxyMissedCall"),
                phone(ringing, idle));
    }

    @Test
    public void eachEventIsRelayedOnlyWithItsSwitchOn() {
        String[][] relays = {
            {"SP_KEY_MESSAGE_CALENDAR", "EventAlertBroadcast", "ProxyEventAlert"},
            {"SP_KEY_MESSAGE_MAIL", "MailUpdateBroadcast", "ProxyMailUpdate"},
            {"SP_KEY_MESSAGE_ALARM", "AlarmBroadcast", "ProxyAlarm"},
            {"SP_KEY_CHAT_SMS", "SmsBroadcast", "ProxySms"},
            {"SP_KEY_MESSAGE_LOW_BATTERY", "PhoneLowBatteryBroadcast", "ProxyLowBattery"},
            {"SP_KEY_CALL_INCOMING", "IncomingCallBroadcast", "ProxyIncomingCall"},
            {"SP_KEY_CALL_MISSEDCALL", "MissedCallBroadcast", "ProxyMissedCall"},
        };
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(host.app);
        for (String[] relay : relays) {
            // Each switch is tried off and then on, and the proxy event must be heard exactly when
            // it is on.
            for (boolean on : new boolean[] {false, true}) {
                SWPreferences.putBoolean(relay[0], on);
                heard.clear();
                broadcasts.sendBroadcast(new Intent(relay[1]));
                host.settle();
                // The message names the input action and the switch value, so a failure shows
                // which relay and case broke.
                assertEquals(relay[1] + " " + on, on, heard.contains(relay[2]));
            }
        }
    }

    @Test
    public void smsAndLowBatteryFromTheSystemAreRelayed() {
        SWPreferences.putBoolean("SP_KEY_CHAT_SMS", true);
        SWPreferences.putBoolean("SP_KEY_MESSAGE_LOW_BATTERY", true);
        heard.clear();
        // Both system broadcasts are handled in one settle, and the expected order puts the SMS
        // relay before the low-battery one.
        host.app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
        host.app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        host.settle();
        assertEquals(List.of("ProxySms", "ProxyLowBattery"), heard);
    }
}
