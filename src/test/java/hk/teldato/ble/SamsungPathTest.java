/*
 * Drives the app on an API-17 Samsung phone through SamsungBleManager, pairing through the device
 * picker and then checking frames on FFF3 in service FFF0. Each test pairs first, because the
 * setup only fakes the platform and writes nothing to the link. The tests then check three things:
 * that reconnecting works after Bluetooth is turned off and on, and that a failed read or a failed
 * notification request still lets a later call frame reach the watch.
 */
package hk.teldato.ble;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;
import com.samsung.android.sdk.bt.gatt.BluetoothGatt;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.service.SWService;
import java.util.Arrays;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;
import ru.garvevan.tw120.AppHost;
import ru.garvevan.tw120.R;
import ru.garvevan.tw120.WatchSim;

/** An API-17 Samsung phone: the app runs the watch through SamsungBleManager and the vendor SDK. */
@RunWith(RobolectricTestRunner.class)
public class SamsungPathTest {

    @Before
    public void samsungPhone() {
        // SDK 17 together with the samsung manufacturer is what makes the service choose
        // SamsungBleManager, as pairThroughThePicker asserts.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 17);
        ShadowBuild.setManufacturer("samsung");
    }

    @After
    public void forgetTheLink() {
        // Restores the real API level and clears the static link and scan state, so the next test
        // starts with no connected device, no connection in progress and no scan.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
        SamsungBleManager.connectedDevice = null;
        SamsungBleManager.connectedAddress = null;
        SamsungBleManager.connecting = false;
        BleManager.scanning = false;
        BleManager.reset();
    }

    private WatchSim watch;
    private SWService service;
    private BluetoothGatt gatt;
    private final UUID fff0 = UUID.fromString("0000FFF0-0000-1000-8000-00805f9b34fb"), fff3 = UUID.fromString("0000FFF3-0000-1000-8000-00805f9b34fb");

    /** Starts the app and pairs the watch through the device picker. */
    private void pairThroughThePicker() {
        watch = new WatchSim();
        AppHost host = watch.launch();
        service = watch.service();
        assertTrue(service.manager instanceof SamsungBleManager);
        gatt = SamsungBleManager.gatt;
        // The watch is put in range before the list is opened, so the picker's scan can list it as
        // row 0.
        gatt.nearby.add(watch.device);
        host.current().findViewById(R.id.Toggle_DeviceList).performClick();
        watch.settle();
        ListView list = host.current().findViewById(R.id.DeviceList);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.Button_Pair).performClick();
        // Three seconds are allowed for the connection; the paired address must then be stored and
        // the service connected.
        watch.advance(3000);
        assertEquals(WatchSim.ADDRESS, SWPreferences.getPairedDevice());
        assertTrue(service.isConnected());
    }

    /** The frame last written to FFF3. */
    private String frame() {
        // Reads the characteristic's current value, so each assertion sees only the latest write.
        return Arrays.toString(gatt.getService(watch.device, fff0).getCharacteristic(fff3).getValue());
    }

    @Test
    public void samsungPhonePairsWritesAndReconnectsAfterBluetoothOffAndOn() {
        pairThroughThePicker();
        gatt.rssi = -100; // out of range: the alert and its vibration repeat are written to FFF3
        watch.advance(30000);
        assertEquals("[-35, 0, 0, 0, 0, 3, 0]", frame());
        gatt.rssi = -60;
        // Turning Bluetooth off must drop both the GATT link and the service's connected state.
        watch.bluetooth(false);
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, gatt.getConnectionState(watch.device));
        assertFalse(service.isConnected());
        // No re-pairing follows: the stored paired address alone must bring the link back within 3
        // s.
        watch.bluetooth(true);
        watch.advance(3000);
        assertTrue(service.isConnected());
    }

    /** An incoming call: its frame is written to FFF3 unless the operation queue is held up. */
    private void callReachesTheWatch() {
        // ProxyIncomingCallBroadcast is one of the actions in SocialManager.createFeedFilter, and
        // it reaches the service locally.
        LocalBroadcastManager.getInstance(watch.host.app).sendBroadcast(new Intent("ProxyIncomingCallBroadcast"));
        watch.advance(1000);
        assertEquals("[-35, 1, 3, 1, 0, 4, 5]", frame());
    }

    @Test
    public void aReadOfAServiceTheWatchLacksDoesNotHoldUpLaterWrites() {
        pairThroughThePicker();
        // 180A/2A29 is not offered by the watch, yet the call still returns true because the read
        // is queued; the call frame after it proves the failure released the queue.
        assertTrue(service.manager.readCharacteristic(WatchSim.ADDRESS, "0000180A-0000-1000-8000-00805f9b34fb", "00002A29-0000-1000-8000-00805f9b34fb"));
        callReachesTheWatch();
    }

    @Test
    public void notificationsOnACharacteristicWithoutItsDescriptorDoNotHoldUpLaterWrites() {
        pairThroughThePicker();
        // The call is accepted, and the frame that follows shows that a missing descriptor does
        // not leave the queue waiting.
        assertTrue(service.manager.enableNotification(WatchSim.ADDRESS, fff0.toString(), fff3.toString()));
        callReachesTheWatch();
    }
}
