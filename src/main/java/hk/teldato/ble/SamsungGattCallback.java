/*
 * Receives the SDK's GATT events for the single managed link and posts client-facing tasks to
 * BleManager.handler with zero delay. Read, write and descriptor-write completions release the
 * shared BleOperationQueue, and reads and writes are reported only on status 0. Connection changes
 * update SamsungBleManager's static connection fields and then report the change, retry the
 * connect, or end the failed attempt without a report.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.samsung.android.sdk.bt.gatt.BluetoothGattCallback;
import com.samsung.android.sdk.bt.gatt.BluetoothGattCharacteristic;
import com.samsung.android.sdk.bt.gatt.BluetoothGattDescriptor;

final class SamsungGattCallback extends BluetoothGattCallback {

	final SamsungBleManager manager;

	SamsungGattCallback(SamsungBleManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onCharacteristicChanged(
			BluetoothGattCharacteristic characteristic) {

		BleManager.handler.postDelayed(new SamsungCharacteristicChangedTask(characteristic, this), 0);
	}

	@Override
	public final void onCharacteristicRead(
			BluetoothGattCharacteristic characteristic, int status) {

		BleOperationQueue.getInstance().complete();

		// A failed read releases the queue but reports nothing to the client.
		if (status == 0) {
			BleManager.handler.postDelayed(new SamsungCharacteristicReadTask(characteristic, this), 0);
		}
	}

	@Override
	public final void onCharacteristicWrite(
			BluetoothGattCharacteristic characteristic, int status) {

		BleOperationQueue.getInstance().complete();

		if (status == 0) {
			BleManager.handler.postDelayed(new SamsungCharacteristicWriteTask(characteristic, this), 0);
		}
	}

	@Override
	public final void onConnectionStateChange(BluetoothDevice device, int status,
									int newState) {
		String address = device.getAddress();

		if (newState == BluetoothProfile.STATE_CONNECTED) {
			// The SDK-side tasks use connectedAddress as their address, so it is set before the
			// connected report is posted.
			SamsungBleManager.connectedAddress = address;
			SamsungBleManager.connecting = false;
			BleManager.handler.postDelayed(new SamsungConnectedTask(address, status, this), 0);
		} else {
			// Any state other than connected counts as a drop. Queued operations for the address
			// are discarded and the held device is released, which connectGatt requires
			// before it will reconnect.
			BleOperationQueue.getInstance().clear(address);
			SamsungBleManager.connectedAddress = null;
			SamsungBleManager.connectedDevice = null;

			// A connection attempt that dropped is retried unless the flag in the base class is set
			if (SamsungBleManager.connecting) {
				// Example: a connect that drops while BleManager.initialized is false calls
				// connectGatt again, which passes its held-device check because connectedDevice
				// was just cleared; when initialized is true the attempt ends and no disconnect is
				// reported.
				if (!BleManager.initialized) {
					manager.connectGatt(address);
				} else {
					SamsungBleManager.connecting = false;
				}
			} else {
				SamsungBleManager.connecting = false;
				BleManager.handler.postDelayed(new SamsungDisconnectedTask(address, status, this), 0);
			}
		}
	}

	@Override
	public final void onDescriptorRead(BluetoothGattDescriptor descriptor, int status) {

	}

	@Override
	public final void onDescriptorWrite(BluetoothGattDescriptor descriptor, int status) {

		BleOperationQueue.getInstance().complete();
		super.onDescriptorWrite(descriptor, status);
	}

	@Override
	public final void onReadRemoteRssi(BluetoothDevice device, int rssi, int status) {

		BleManager.handler.postDelayed(new SamsungRssiTask(rssi, this), 0);
	}

	@Override
	public final void onScanResult(final BluetoothDevice device, final int rssi,
							 final byte[] scanRecord) {

		// Locking the devices map makes the check and the put one step for any other code that
		// locks the same map.
		synchronized (SamsungBleManager.devices) {
			if (!SamsungBleManager.devices.containsValue(device)) {
				SamsungBleManager.devices.put(device.getAddress(), device);
			}
		}

		BleManager.handler.postDelayed(new SamsungScanResultTask(device, rssi, scanRecord, this), 0);
	}

	@Override
	public final void onServicesDiscovered(BluetoothDevice device, int status) {

		// The discovery status is forwarded unchanged, with the device's own address rather than
		// connectedAddress.
		BleManager.handler.postDelayed(new SamsungServicesDiscoveredTask(device, status, this), 0);
	}
}
