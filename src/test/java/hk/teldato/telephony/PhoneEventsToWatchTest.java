package hk.teldato.telephony;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.telephony.TelephonyManager;
import hk.teldato.swedawatch.database.model.Alert;
import hk.teldato.swedawatch.database.model.CallAlertType;
import hk.teldato.swedawatch.database.model.ChatAlertType;
import hk.teldato.swedawatch.model.SWPreferences;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.garvevan.tw120.WatchSim;

@RunWith(RobolectricTestRunner.class)
public class PhoneEventsToWatchTest {

    @Test
    public void aRingingCallAndAnSmsAlertTheWatchAndAreStored() {
        WatchSim watch = new WatchSim();
        watch.launch();
        watch.pairAndConnect();
        SWPreferences.putBoolean("SP_KEY_CALL_INCOMING", true);
        SWPreferences.putBoolean("SP_KEY_CHAT_SMS", true);
        watch.frames.clear();

        Intent ring = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        ring.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        ring.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100");
        watch.host.app.sendBroadcast(ring);
        watch.advance(1000);
        // header; the XWatch keeps only LED 2, flashing fast; short repeated vibration; mid buzzer
        assertArrayEquals(new byte[] {(byte) 0xDD, 1, 3, 1, 0, 4, 5}, watch.frames.get(0));
        assertEquals(CallAlertType.IncomingCall, Alert.findAll().get(0).getKind());

        watch.host.app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
        watch.advance(1000);
        // both stored (within one second, so in either order) and counted unread
        assertEquals(2, SWPreferences.getLong("SP_KEY_UNREAD_ALERT"));
        assertEquals(new HashSet<>(List.of(CallAlertType.IncomingCall, ChatAlertType.SMS)),
                Alert.findAll().stream().map(Alert::getKind).collect(Collectors.toSet()));
    }
}
