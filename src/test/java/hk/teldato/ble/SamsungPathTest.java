package hk.teldato.ble;

import static org.junit.Assert.*;

import android.bluetooth.BluetoothProfile;
import android.os.Build;
import com.samsung.android.sdk.bt.gatt.BluetoothGatt;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.service.SWService;
import java.util.Arrays;
import java.util.UUID;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;
import ru.garvevan.tw120.WatchSim;

/** An API-17 Samsung phone: the app runs the watch through SamsungBleManager and the vendor SDK. */
@RunWith(RobolectricTestRunner.class)
public class SamsungPathTest {

    @After
    public void forgetTheLink() {
        SamsungBleManager.connectedDevice = null;
        SamsungBleManager.connectedAddress = null;
        SamsungBleManager.connecting = false;
        BleManager.closed = false;
        BleManager.reset();
    }

    @Test
    public void samsungPhoneScansConnectsReadsRssiWritesAndDisconnects() {
        WatchSim watch = new WatchSim();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 17);
        ShadowBuild.setManufacturer("samsung");
        try {
            watch.launch();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
        }
        SWService service = watch.service();
        assertTrue(service.manager instanceof SamsungBleManager);
        BluetoothGatt gatt = SamsungBleManager.gatt;
        gatt.nearby.add(watch.device);
        watch.pairAndConnect();
        assertTrue(service.isConnected());
        gatt.rssi = -100; // out of range: the alert and its vibration repeat are written to FFF3
        watch.advance(30000);
        UUID fff0 = UUID.fromString("0000FFF0-0000-1000-8000-00805f9b34fb"), fff3 = UUID.fromString("0000FFF3-0000-1000-8000-00805f9b34fb");
        assertEquals("[-35, 0, 0, 0, 0, 3, 0]", Arrays.toString(gatt.getService(watch.device, fff0).getCharacteristic(fff3).getValue()));
        SWPreferences.setPairedDevice(null);
        service.disconnectDevice(WatchSim.ADDRESS);
        watch.settle();
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, gatt.getConnectionState(watch.device));
        assertFalse(service.isConnected());
    }
}
