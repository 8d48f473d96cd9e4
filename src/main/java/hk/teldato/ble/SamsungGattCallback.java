package hk.teldato.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.samsung.android.sdk.bt.gatt.BluetoothGattCallback;
import com.samsung.android.sdk.bt.gatt.BluetoothGattCharacteristic;
import com.samsung.android.sdk.bt.gatt.BluetoothGattDescriptor;

/**
 * Each SDK event is reposted to BleManager.handler, so app callbacks run on that handler's thread.
 */
final class SamsungGattCallback extends BluetoothGattCallback {

	final SamsungBleManager manager;

	SamsungGattCallback(SamsungBleManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onCharacteristicChanged(
			BluetoothGattCharacteristic characteristic) {

		SamsungCharacteristicChangedTask samsungCharacteristicChangedTask = new SamsungCharacteristicChangedTask(characteristic, this);
		BleManager.handler.postDelayed(samsungCharacteristicChangedTask, 0);
	}

	@Override
	public final void onCharacteristicRead(
			BluetoothGattCharacteristic characteristic, int status) {

		// The queue is released before status is checked, so a failed read still lets the next
		// operation run. Failed reads are not reported.
		BleOperationQueue.getInstance().complete();

		if (status == 0) {
			SamsungCharacteristicReadTask samsungCharacteristicReadTask = new SamsungCharacteristicReadTask(characteristic, this);
			BleManager.handler.postDelayed(samsungCharacteristicReadTask, 0);
		}
	}

	@Override
	public final void onCharacteristicWrite(
			BluetoothGattCharacteristic characteristic, int status) {

		// As with reads, the queue advances on failure, and only successful writes are reported.
		BleOperationQueue.getInstance().complete();

		if (status == 0) {
			SamsungCharacteristicWriteTask samsungCharacteristicWriteTask = new SamsungCharacteristicWriteTask(characteristic, this);
			BleManager.handler.postDelayed(samsungCharacteristicWriteTask, 0);
		}
	}

	@Override
	public final void onConnectionStateChange(BluetoothDevice device, int status,
									int newState) {
		String address = device.getAddress();

		new StringBuilder("onConnectionStateChange - device: ")
				.append(device.getAddress()).append(" - newState: ")
				.append(newState).append(" - status: ").append(status)
				.append(" - isDeviceConnected(): ")
				.append(manager.isConnected(address));

		// Clearing connecting here means a later drop is reported as a disconnect instead of being
		// retried.
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			SamsungBleManager.connectedAddress = address;
			SamsungBleManager.connecting = false;
			SamsungConnectedTask samsungConnectedTask = new SamsungConnectedTask(address, status, this);
			BleManager.handler.postDelayed(samsungConnectedTask, 0);
		} else {
			new StringBuilder("onConnectionStateChange - mIsConnecting: ")
					.append(SamsungBleManager.connecting);

			// Any state other than connected counts as a drop. Queued operations for the address
			// are discarded and the held device is released, which discoverServices requires
			// before it will reconnect.
			BleOperationQueue.getInstance().clear(address);
			SamsungBleManager.connectedAddress = null;
			SamsungBleManager.connectedDevice = null;

			// A connection attempt that dropped is retried unless the flag in the base class is set
			if (SamsungBleManager.connecting) {
				if (!BleManager.initialized) {
					manager.connectGatt(address);
				} else {
					SamsungBleManager.connecting = false;
				}
			} else {
				SamsungBleManager.connecting = false;
				SamsungDisconnectedTask samsungDisconnectedTask = new SamsungDisconnectedTask(address, status, this);
				BleManager.handler.postDelayed(samsungDisconnectedTask, 0);
			}
		}
	}

	@Override
	public final void onDescriptorRead(BluetoothGattDescriptor descriptor, int status) {

	}

	@Override
	public final void onDescriptorWrite(BluetoothGattDescriptor descriptor, int status) {

		// Completes the descriptor writes queued by SamsungEnableNotificationTask so the queue can
		// advance.
		BleOperationQueue.getInstance().complete();
		super.onDescriptorWrite(descriptor, status);
	}

	@Override
	public final void onReadRemoteRssi(BluetoothDevice device, int rssi, int status) {

		SamsungRssiTask samsungRssiTask = new SamsungRssiTask(rssi, this);
		BleManager.handler.postDelayed(samsungRssiTask, 0);
	}

	@Override
	public final void onScanResult(final BluetoothDevice device, final int rssi,
							 final byte[] scanRecord) {

		// Only a device object not already stored is added, keyed by its address. Every result is
		// still forwarded, repeats included.
		synchronized (SamsungBleManager.devices) {
			if (!SamsungBleManager.devices.containsValue(device)) {
				SamsungBleManager.devices.put(device.getAddress(), device);
			}
		}

		SamsungScanResultTask samsungScanResultTask = new SamsungScanResultTask(device, rssi, scanRecord, this);
		BleManager.handler.postDelayed(samsungScanResultTask, 0);
	}

	@Override
	public final void onServicesDiscovered(BluetoothDevice device, int status) {

		// Discovery is not a queued operation here, so nothing is completed.
		SamsungServicesDiscoveredTask samsungServicesDiscoveredTask = new SamsungServicesDiscoveredTask(device, status, this);
		BleManager.handler.postDelayed(samsungServicesDiscoveredTask, 0);
	}
}
