package ru.garvevan.tw120;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.app.Service;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import hk.teldato.ble.BleManager;
import hk.teldato.ble.BleService;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.service.SWService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothManager;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The watch on the Android path, played with Robolectric's Bluetooth shadows: Bluetooth on, a
 * watch advertising a name from service_target_device, answering scan and connect, offering FFF0
 * (FFF3 write, FFF4 notify with 2902) and battery 180F/2A19, RSSI, key presses and link loss.
 * Start the app through launch(); frames holds every command written to FFF3.
 */
public final class WatchSim {
    public static final String ADDRESS = "C0:FF:EE:00:12:0A";
    public static final byte[] TOP_SHORT = {0, 1, 0}, BOTTOM_SHORT = {0, 0, 1}, BOTTOM_LONG = {0, 0, 2};
    public final List<byte[]> frames = new CopyOnWriteArrayList<>();
    public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    public final BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
    public final BluetoothGattService watch = service("FFF0"), battery = service("180F");
    public final BluetoothGattCharacteristic keys, level;
    public volatile BluetoothGatt gatt;
    public boolean inRange = true;
    public int rssi = -60;
    public AppHost host;
    private volatile boolean connecting, listed;

    public WatchSim() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(adapter).setEnabled(true);
        BleManager.reset();
        ShadowContentResolver.registerProviderInternal(CalendarContract.AUTHORITY, new NoEvents());
        shadowOf(device).setName(app.getResources().getStringArray(R.array.service_target_device)[0]);
        watch.addCharacteristic(new BluetoothGattCharacteristic(uuid("FFF3"), BluetoothGattCharacteristic.PROPERTY_WRITE, 0) {
            @Override
            public boolean setValue(byte[] value) {
                frames.add(value);
                return super.setValue(value);
            }
        });
        keys = new BluetoothGattCharacteristic(uuid("FFF4"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        keys.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        watch.addCharacteristic(keys);
        level = new BluetoothGattCharacteristic(uuid("2A19"), BluetoothGattCharacteristic.PROPERTY_READ, 0);
        level.setValue(new byte[] {100});
        battery.addCharacteristic(level);
        shadowOf(device).setGattConnectionInterceptor(g -> {
            if (adapter.isEnabled()) {
                shadowOf(g).addDiscoverableService(watch);
                shadowOf(g).addDiscoverableService(battery);
                gatt = g;
                connecting = true;
            }
        });
    }

    private static UUID uuid(String id) {
        return UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
    }

    private static BluetoothGattService service(String id) {
        return new BluetoothGattService(uuid(id), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    }

    /** The running watch service (SWService as the app runs it). */
    public SWService service() {
        for (Service s : host.services.values()) {
            if (s instanceof SWService) return (SWService) s;
        }
        throw new IllegalStateException("no SWService running");
    }

    /**
     * Starts the app (AppHost.launch) with this watch nearby. The service's BLE thread is paused
     * so that its work runs only in settle(), in step with the watch.
     */
    public AppHost launch() {
        host = AppHost.launch();
        shadowOf(((BleService) service()).serviceHandler.getLooper()).pause();
        return host;
    }

    /** Pairs the watch as the app keeps it, lets SWService scan and connect it, and settles. */
    public WatchSim pairAndConnect() {
        SWPreferences.setPairedDevice(ADDRESS);
        service().startScan();
        advance(3000);
        return this;
    }

    /** The watch's side: answers scans and connects, follows the link and the RSSI. */
    private void answer() {
        if (inRange && adapter.isEnabled()) {
            for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                cb.onLeScan(device, rssi, new byte[0]);
            }
            if (connecting) {
                connecting = false;
                list(true);
                shadowOf(gatt).notifyConnection(ADDRESS);
            }
        }
        if (gatt != null) {
            shadowOf(gatt).setRssi(rssi);
            list(shadowOf(gatt).isConnected() && !shadowOf(gatt).isClosed());
        }
    }

    private void list(boolean up) {
        if (up && !listed) {
            BluetoothManager bm = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
            shadowOf(bm).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
        } else if (!up && listed) {
            ShadowBluetoothManager.reset();
        }
        listed = up;
    }

    /** Runs the app's main and BLE threads and the watch's answers until they are quiet. */
    public void settle() {
        for (int i = 0; i < 4; i++) {
            answer();
            shadowOf(((BleService) service()).serviceHandler.getLooper()).idle();
            host.settle();
        }
    }

    /** Lets time pass in steps of half a second. */
    public void advance(long millis) {
        for (long t = 0; t < millis; t += 500) {
            host.advance(Math.min(500, millis - t));
            settle();
        }
    }

    /** A key press sent as a notification on FFF4, if the app enabled notifications. */
    public void press(byte[] frame) {
        if (Arrays.equals(keys.getDescriptor(uuid("2902")).getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            keys.setValue(frame);
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, keys);
        }
        settle();
    }

    public void setBattery(int percent) {
        level.setValue(new byte[] {(byte) percent});
    }

    /** The link drops. A reconnect on the kept gatt comes back at once (the shadow's connect). */
    public void dropLink() {
        list(false);
        shadowOf(gatt).notifyDisconnection(ADDRESS);
        settle();
    }

    /** Bluetooth turned off or on, with the adapter's state broadcasts. */
    public void bluetooth(boolean on) {
        if (!on) list(false);
        shadowOf(adapter).setEnabled(on);
        for (int state : on ? new int[] {BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_ON}
                : new int[] {BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF}) {
            host.app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
            settle();
        }
    }

    /** The last command frame written to FFF3, or null. */
    public byte[] lastFrame() {
        return frames.isEmpty() ? null : frames.get(frames.size() - 1);
    }

    /** The phone's calendar, empty, so the app's minute reminder checks run while time passes. */
    static final class NoEvents extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(p == null ? new String[0] : p); }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
