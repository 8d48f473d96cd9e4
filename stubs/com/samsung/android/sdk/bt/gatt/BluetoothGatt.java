// Stand-in for com.samsung.android.sdk.bt.gatt.BluetoothGatt (Samsung BLE SDK for API-17 phones,
// not served): the GATT proxy, with one watch on the other side of the link. It answers every
// request later on the main looper through the registered callback, as the link would: scans
// report the devices in `nearby`, discovery finds the watch's services (FFF0 with FFF3 write and
// FFF4 notify, battery 180F/2A19), reads and writes answer with the characteristic's value, RSSI
// reads answer `rssi`. While the adapter is off, scans find nothing and connects fail.
package com.samsung.android.sdk.bt.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BluetoothGatt implements BluetoothProfile {
    public final List<BluetoothDevice> nearby = new ArrayList<>();
    public int rssi = -60;
    final List<BluetoothGattService> services = new ArrayList<>();
    final Map<String, Integer> states = new HashMap<>();
    final Handler link = new Handler(Looper.getMainLooper());
    BluetoothGattCallback callback;

    public boolean registerApp(BluetoothGattCallback callback) {
        this.callback = callback;
        return true;
    }

    public void unregisterApp() {
        callback = null;
    }

    public boolean startScan() {
        if (!getAdapter().isEnabled()) return false;
        for (BluetoothDevice d : nearby) {
            // Each device reports the shared rssi and an empty scan record, whereas a real scan
            // carries each device's own advertising data.
            link.post(() -> callback.onScanResult(d, rssi, new byte[0]));
        }
        return true;
    }

    public void stopScan() {
    }

    public boolean connect(BluetoothDevice device, boolean autoConnect) {
        return getAdapter().isEnabled() && setState(device, STATE_CONNECTED);
    }

    public void cancelConnection(BluetoothDevice device) {
        setState(device, STATE_DISCONNECTED);
    }

    private boolean setState(BluetoothDevice device, int state) {
        states.put(device.getAddress(), state);
        link.post(() -> callback.onConnectionStateChange(device, 0, state));
        return true;
    }

    /**
     * The device is ignored here and in getService: every device gets the same two services, built
     * once and then shared.
     */
    public boolean discoverServices(BluetoothDevice device) {
        if (services.isEmpty()) {
            BluetoothGattService watch = new BluetoothGattService(uuid("FFF0"));
            watch.characteristics.add(new BluetoothGattCharacteristic(uuid("FFF3"), 0x10, null));
            BluetoothGattCharacteristic keys = new BluetoothGattCharacteristic(uuid("FFF4"), 0x01, null);
            keys.descriptors.add(new BluetoothGattDescriptor(uuid("2902")));
            watch.characteristics.add(keys);
            BluetoothGattService battery = new BluetoothGattService(uuid("180F"));
            battery.characteristics.add(new BluetoothGattCharacteristic(uuid("2A19"), 0x01, new byte[] {100}));
            services.add(watch);
            services.add(battery);
        }
        link.post(() -> callback.onServicesDiscovered(device, 0));
        return true;
    }

    private static UUID uuid(String id) {
        return UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
    }

    public BluetoothGattService getService(BluetoothDevice device, UUID uuid) {
        for (BluetoothGattService s : services) {
            if (s.uuid.equals(uuid)) return s;
        }
        return null;
    }

    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        link.post(() -> callback.onCharacteristicRead(characteristic, 0));
        return true;
    }

    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        link.post(() -> callback.onCharacteristicWrite(characteristic, 0));
        return true;
    }

    /**
     * Only returns true, and this stub never calls onCharacteristicChanged, whereas the SDK turns
     * on delivery of the characteristic's notifications through that callback.
     */
    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        return true;
    }

    public boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        link.post(() -> callback.onDescriptorWrite(descriptor, 0));
        return true;
    }

    public boolean readRemoteRssi(BluetoothDevice device) {
        link.post(() -> callback.onReadRemoteRssi(device, rssi, 0));
        return true;
    }

    @Override
    public int getConnectionState(BluetoothDevice device) {
        Integer state = states.get(device.getAddress());
        return state == null ? STATE_DISCONNECTED : state;
    }

    @Override
    public List<BluetoothDevice> getConnectedDevices() {
        return getDevicesMatchingConnectionStates(new int[] {STATE_CONNECTED});
    }

    @Override
    public List<BluetoothDevice> getDevicesMatchingConnectionStates(int[] wanted) {
        List<BluetoothDevice> result = new ArrayList<>();
        for (Map.Entry<String, Integer> e : states.entrySet()) {
            for (int s : wanted) {
                if (e.getValue() == s) result.add(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(e.getKey()));
            }
        }
        return result;
    }

    @Override
    public void onServiceConnected(IBinder service) {
    }

    @Override
    public void onServiceDisconnected() {
    }

    @Override
    public BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }
}
