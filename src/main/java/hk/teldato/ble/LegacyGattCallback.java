/*
 * Receives platform GATT events and turns each into a Runnable posted to BleManager.handler with
 * zero delay, so client callbacks run from that handler rather than from the thread that delivered
 * the event. Read, write, descriptor-write and discovery completions first release the shared
 * BleOperationQueue. Connection changes also keep the manager's gatts map, cancel any pending task
 * for the address, and close links whose address is in closingAddresses.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

final class LegacyGattCallback extends BluetoothGattCallback {

	final AndroidBleManager legacyManager;

	LegacyGattCallback(AndroidBleManager legacyManager) {
		this.legacyManager = legacyManager;
	}

	@Override
	public final void onCharacteristicChanged(BluetoothGatt gatt,
											   BluetoothGattCharacteristic characteristic) {
		BleManager.handler.postDelayed(new LegacyCharacteristicChangedTask(this, gatt, characteristic), 0);
	}

	@Override
	public final void onCharacteristicRead(BluetoothGatt gatt,
								     final BluetoothGattCharacteristic characteristic, int status) {
		// The queue is released whatever the status, before the result is posted.
		BleOperationQueue.getInstance().complete();

		BleManager.handler.postDelayed(new LegacyCharacteristicReadTask(this, gatt, characteristic), 0);
	}

	@Override
	public final void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic,
									  int status) {
		BleOperationQueue.getInstance().complete();

		BleManager.handler.postDelayed(new LegacyCharacteristicWriteTask(this, gatt, characteristic), 0);
	}

	@Override
	public final void onConnectionStateChange(final BluetoothGatt gatt, final int status,
									    final int newState) {
		final String address = gatt.getDevice().getAddress();

		if (newState == BluetoothProfile.STATE_CONNECTED) {
			// The first gatt object stored for an address is kept; a later connection for the same
			// address does not replace it.
			if (!legacyManager.gatts.containsKey(address)) {
				legacyManager.gatts.put(address, gatt);
			}
			// A task stored in pendingTasks for this address is cancelled once the link is up, but
			// its entry stays in the map.
			if (legacyManager.pendingTasks.containsKey(address)) {
				BleManager.handler.removeCallbacks(legacyManager.pendingTasks.get(address));
			}

			BleManager.handler.postDelayed(new LegacyConnectedTask(this, address, status), 0);
		} else {
			// Any state other than connected counts as a drop and discards the operations still
			// queued for this address.
			BleOperationQueue.getInstance().clear(address);

			BleManager.handler.postDelayed(new LegacyDisconnectedTask(this, address, status), 0);
			// Only addresses marked for closing have their gatt closed and removed; any other gatt
			// stays in gatts.
			if (legacyManager.closingAddresses.contains(address)) {
				legacyManager.gatts.get(address).close();
				legacyManager.gatts.remove(address);
				legacyManager.closingAddresses.remove(address);
			}
		}
	}

	@Override
	public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
	}

	@Override
	public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		// Descriptor writes release the queue without any report to the client.
		BleOperationQueue.getInstance().complete();
	}

	@Override
	public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {

		BleManager.handler.postDelayed(new LegacyRssiTask(this, gatt, rssi), 0);
	}

	@Override
	public final void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
		// A completed reliable write is reported through onReliableWriteCompleted.
		BleManager.handler.postDelayed(new LegacyReliableWriteTask(this, gatt), 0);
	}

	@Override
	public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
		// Discovery releases the queue and passes its status on, unlike reads and writes, whose
		// status is dropped.
		BleOperationQueue.getInstance().complete();

		BleManager.handler.postDelayed(new LegacyServicesDiscoveredTask(this, gatt, status), 0);
	}
}
