/*
 * Implements the BleManager operations over an SDK GATT proxy, which arrives asynchronously
 * through SamsungServiceListener and is held in the static gatt field. The static state tracks a
 * single link: connectedDevice is set when a connect starts, connectedAddress when
 * SamsungGattCallback sees the link up, and connecting marks an attempt in progress. Reads, writes
 * and notification setup become tasks queued per address on BleOperationQueue, while disconnect,
 * discovery and RSSI calls go straight to the proxy. The proxy must have arrived before any method
 * that uses gatt is called.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.samsung.android.sdk.bt.gatt.BluetoothGatt;
import com.samsung.android.sdk.bt.gatt.BluetoothGattAdapter;
import com.samsung.android.sdk.bt.gatt.BluetoothGattCallback;
import com.samsung.android.sdk.bt.gatt.BluetoothGattCharacteristic;
import com.samsung.android.sdk.bt.gatt.BluetoothGattService;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class SamsungBleManager extends BleManager {

	/**
	 * Devices seen by scans, keyed by address; getDevice looks here before asking the adapter.
	 */
	static Map<String, BluetoothDevice> devices = new HashMap<>();

	static BluetoothGatt gatt = null;
	/**
	 * The one device this manager talks to; while it is non-null, connectGatt refuses to start
	 * another link.
	 */
	static BluetoothDevice connectedDevice = null;
	static String connectedAddress = null;
	/**
	 * True from connectGatt until SamsungGattCallback sees the link up or the attempt drops; a
	 * drop while it is true may trigger a retry.
	 */
	static boolean connecting = false;

	private BluetoothProfile.ServiceListener serviceListener = new SamsungServiceListener(this);
	BluetoothGattCallback gattCallback = new SamsungGattCallback(this);

	SamsungBleManager() {
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (!bluetoothAdapter.isEnabled()) {
			throw new RuntimeException("Bluetooth is not enabled");
		}
		// The proxy arrives later in SamsungServiceListener.onServiceConnected, so gatt stays null
		// until then.
		BluetoothGattAdapter.getProfileProxy(context, serviceListener, BluetoothProfile.GATT);
	}

	/**
	 * Also releases the held device, which would otherwise refuse the next manager's connect.
	 */
	@Override
	protected void close() {
		super.close();
		connectedDevice = null;
		connectedAddress = null;
		connecting = false;
	}

	@Override
	public final String readDeviceName(String address) {
		BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
		return bluetoothDevice.getName();
	}

	@Override
	public final boolean readCharacteristic(String address, String serviceUuid, String charUuid) {
		boolean result = false;

		// A read goes ahead only when the address is connected and is the held device; the service
		// is looked up later, inside the task.
		if (connectedDevice == null || !isConnected(address)) {
			Log.w("ILSamsungBLEManager", "device is not connected");
		} else if (!connectedDevice.getAddress().equals(address)) {
			Log.w("ILSamsungBLEManager", "Samsung BLE does not support multiple connection");
		} else {
			BleOperationQueue.getInstance().enqueue(address, new SamsungReadCharacteristicTask(this, address, serviceUuid, charUuid));

			result = true;
		}
		return result;
	}

	@Override
	public final boolean writeCharacteristic(String address, String serviceUuid, String charUuid, byte[] value) {
		boolean result = false;
		BluetoothGattService service;

		if (connectedDevice == null || !isConnected(address)) {
			Log.w("ILSamsungBLEManager", "device is not connected");
		} else if (!connectedDevice.getAddress().equals(address)) {
			Log.w("ILSamsungBLEManager", "Samsung BLE does not support multiple connection");
		} else {
			// Unlike reads, the service is resolved now, so a write requested before discovery
			// finishes is refused here rather than in the task.
			service = gatt.getService(connectedDevice, UUID.fromString(serviceUuid));

			if (service == null) {
				Log.w("ILSamsungBLEManager", "cannot find requested service, maybe discover service not finished yet");
			} else {
				BleOperationQueue.getInstance().enqueue(address, new SamsungWriteCharacteristicTask(this, address, service, charUuid, value));

				result = true;
			}
		}

		return result;
	}

	@Override
	public final BluetoothDevice getDevice(String address) {

		// Example: an address that was never scanned still yields the adapter's device object from
		// getRemoteDevice.
		BluetoothDevice device = devices.get(address);

		if (device == null) {
			device = bluetoothAdapter.getRemoteDevice(address);
		}

		return device;
	}

	@Override
	public final void stopScan() {
		// The base-class scanning flag guards the stop, so a second stopScan only logs.
		if (scanning) {
			gatt.stopScan();
			scanning = false;
		} else {
			Log.w("ILSamsungBLEManager", "not scanning");
		}
	}

	@Override
	public final boolean enableNotification(String address, String serviceUuid, String charUuid) {
		boolean result = false;
		BluetoothGattService service;
		BluetoothGattCharacteristic characteristic;

		if (connectedDevice == null || !isConnected(address)) {
			Log.w("ILSamsungBLEManager", "device is not connected");
		} else if (!connectedDevice.getAddress().equals(address)) {
			Log.w("ILSamsungBLEManager", "Samsung BLE does not support multiple connection");
		} else {
			service = gatt.getService(connectedDevice, UUID.fromString(serviceUuid));

			if (service == null) {
				Log.w("ILSamsungBLEManager", "cannot find requested service, maybe discover service not finished yet");
			} else {
				characteristic = service.getCharacteristic(UUID.fromString(charUuid));
				// Notifications are switched on locally at once, while the descriptor write that
				// tells the device is queued as a task.
				gatt.setCharacteristicNotification(characteristic, true);
				BleOperationQueue.getInstance().enqueue(address, new SamsungEnableNotificationTask(this, characteristic));
				result = true;
			}
		}
		return result;
	}

	@Override
	public final void startScan() {
		// A scan already running is stopped first, so calling this while scanning restarts the
		// scan.
		gatt.stopScan();
		gatt.startScan();
		scanning = true;
	}

	@Override
	public final boolean isConnected(String address) {
		// Connection state comes from the proxy for the adapter's device object, not from
		// connectedDevice.
		BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
		return (gatt.getConnectionState(bluetoothDevice) == BluetoothProfile.STATE_CONNECTED);
	}

	/**
	 * Proceeds only when the address is not connected, then follows the same path as
	 * connectGatt.
	 */
	@Override
	public final boolean connect(String address) {
		boolean result = false;

		if (isConnected(address)) {
			Log.w("ILSamsungBLEManager", "device already connected, address :" + address);
		} else {
			result = connectGatt(address);
		}
		return result;
	}

	final boolean connectGatt(String address) {
		boolean result = false;
		BluetoothDevice device;

		// Shared by connect and the retry in SamsungGattCallback, which clears connectedDevice on
		// every drop so that this check passes again.
		if (isConnected(address)) {
			Log.w("ILSamsungBLEManager", "device already connected, address :" + address);
		} else if (connectedDevice != null) {
			Log.w("ILSamsungBLEManager", "Samsung BLE does not support multiple connection");
		} else {
			device = getDevice(address);

			if (device == null) {
				Log.w("ILSamsungBLEManager", "device has never been discovered, address :" + address);
			} else {
				// The device is held and connecting is set when connect is issued, so a drop of
				// this attempt is seen as a failed connect.
				connectedDevice = device;
				gatt.connect(device, false);
				connecting = true;
				result = true;
			}
		}
		return result;
	}

	@Override
	public final void refreshCache(String address) {
		// Refreshing issues a connect, which only logs when the address is already connected.
		connect(address);
	}

	@Override
	public final boolean disconnect(String address) {
		boolean result = false;

		if (connectedDevice == null || !isConnected(address)) {
			Log.w("ILSamsungBLEManager", "device is not connected");
		} else {
			// connectedDevice stays set here; SamsungGattCallback clears it when the disconnected
			// state arrives.
			gatt.cancelConnection(connectedDevice);
			result = true;
		}

		return result;
	}

	@Override
	public final boolean discoverServices(String address) {
		boolean result = false;

		if (connectedDevice == null || !isConnected(address)) {
			Log.w("ILSamsungBLEManager", "device is not connected");
		} else {
			gatt.discoverServices(connectedDevice);
			result = true;
		}

		return result;
	}

	@Override
	public final boolean readRssi(String address) {
		boolean result = false;

		if (connectedDevice == null || !isConnected(address)) {
			Log.w("ILSamsungBLEManager", "device is not connected");
		} else {
			gatt.readRemoteRssi(connectedDevice);
			result = true;
		}

		return result;
	}
}
