package hk.teldato.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Backend for the platform GATT API (API 18 and higher). Discovery, reads, writes and notification
 * enabling go through the operation queue; RSSI reads do not.
 */
public final class AndroidBleManager extends BleManager {
    final Map<String, BluetoothGatt> gatts = new HashMap<>();
    /**
     * Connection timeouts posted on the handler, by address; the connected callback removes them.
     */
    final Map<String, Runnable> pendingTasks = new HashMap<>();
    /**
     * Addresses being disconnected on request; their gatt is closed and forgotten on disconnect.
     */
    final Set<String> closingAddresses = new HashSet<>();
    final Map<String, BluetoothDevice> devices = new HashMap<>();

    private final LegacyGattCallback gattCallback = new LegacyGattCallback(this);
    private final LegacyLeScanCallback scanCallback = new LegacyLeScanCallback(this);

    /**
     * Throws if Bluetooth is off.
     */
    AndroidBleManager() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            throw new RuntimeException("Bluetooth is not enabled");
        }
    }

    @Override
    public final void startScan() {
        bluetoothAdapter.startLeScan(scanCallback);
    }

    @Override
    public final void stopScan() {
        bluetoothAdapter.stopLeScan(scanCallback);
    }

    /**
     * Asks the system for the GATT link state of the device at this address.
     */
    @Override
    public final boolean isConnected(String address) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return bluetoothManager.getConnectionState(getDevice(address), BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * A gatt kept from an earlier link reconnects and waits for the device. Otherwise a new one is
     * opened, and given up after 10 s unless the connected callback removes the timeout first.
     */
    @Override
    public final boolean connect(String address) {
        BluetoothGatt gatt = gatts.get(address);

        if (isConnected(address)) {
            Log.w("ILAndroidBLEManager", "device already connected, address :" + address);
            return false;
        } else if (gatt != null) {
            return gatt.connect();
        }
        gatt = getDevice(address).connectGatt(context, false, gattCallback);
        gatts.put(address, gatt);
        ConnectionTimeoutTask timeoutTask = new ConnectionTimeoutTask(this, gatt);
        pendingTasks.put(address, timeoutTask);
        handler.postDelayed(timeoutTask, 10000);
        return true;
    }

    /**
     * The gatt is closed and forgotten when the disconnect is reported.
     */
    @Override
    public final boolean disconnect(String address) {
        BluetoothGatt gatt = gatts.get(address);
        if (gatt == null) {
            return false;
        }
        closingAddresses.add(address);
        gatt.disconnect();
        return true;
    }

    @Override
    public final boolean discoverServices(String address) {
        BluetoothGatt gatt = connectedGatt(address);
        if (gatt != null) {
            BleOperationQueue.getInstance().enqueue(address, new LegacyDiscoverServicesTask(this, gatt));
        }
        return gatt != null;
    }

    @Override
    public final boolean readCharacteristic(String address, String serviceUuid, String charUuid) {
        BluetoothGatt gatt = connectedGatt(address);
        if (gatt != null) {
            BleOperationQueue.getInstance().enqueue(address, new ReadCharacteristicTask(this, address, gatt, serviceUuid, charUuid));
        }
        return gatt != null;
    }

    /**
     * The service is resolved now, when the task is queued; the characteristic when it runs.
     */
    @Override
    public final boolean writeCharacteristic(String address, String serviceUuid, String charUuid, byte[] value) {
        BluetoothGattService service = connectedService(address, serviceUuid);
        if (service != null) {
            BleOperationQueue.getInstance().enqueue(address, new LegacyWriteCharacteristicTask(this, address, service, charUuid, value, gatts.get(address)));
        }
        return service != null;
    }

    /**
     * Turns on notification routing locally, then queues the descriptor write that enables it on
     * the peripheral.
     */
    @Override
    public final boolean enableNotification(String address, String serviceUuid, String charUuid) {
        BluetoothGattService service = connectedService(address, serviceUuid);
        if (service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(charUuid));
            gatts.get(address).setCharacteristicNotification(characteristic, true);
            BleOperationQueue.getInstance().enqueue(address, new EnableNotificationTask(this, characteristic, gatts.get(address)));
        }
        return service != null;
    }

    /**
     * Not queued: the RSSI callback completes no queue operation.
     */
    @Override
    public final boolean readRssi(String address) {
        BluetoothGatt gatt = connectedGatt(address);
        return gatt != null && gatt.readRemoteRssi();
    }

    private BluetoothGatt connectedGatt(String address) {
        BluetoothGatt gatt = gatts.get(address);
        if (gatt == null || !isConnected(address)) {
            Log.w("ILAndroidBLEManager", "device is not connected");
            return null;
        }
        return gatt;
    }

    private BluetoothGattService connectedService(String address, String serviceUuid) {
        BluetoothGatt gatt = connectedGatt(address);
        BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(serviceUuid));
        if (gatt != null && service == null) {
            Log.w("ILAndroidBLEManager", "cannot find requested service, maybe discover service not finished yet");
        }
        return service;
    }

    /**
     * Addresses never seen in a scan fall back to the adapter's remote device for that address.
     */
    @Override
    public final BluetoothDevice getDevice(String address) {
        BluetoothDevice device = devices.get(address);
        return device == null ? bluetoothAdapter.getRemoteDevice(address) : device;
    }

    @Override
    public final String readDeviceName(String address) {
        return getDevice(address).getName();
    }
}
