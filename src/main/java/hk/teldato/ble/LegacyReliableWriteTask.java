/*
 * LegacyGattCallback posts it with only the gatt. The address is read from the gatt's device when
 * the task runs, and the platform status is not passed on.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothGatt;

/**
 * Reports a completed reliable write through onReliableWriteCompleted.
 */
final class LegacyReliableWriteTask implements Runnable {

	final LegacyGattCallback gattCallback;
	final BluetoothGatt gatt;

	LegacyReliableWriteTask(LegacyGattCallback gattCallback, BluetoothGatt gatt) {
		this.gattCallback = gattCallback;
		this.gatt = gatt;
	}

	@Override
	public final void run() {
		BleManager.callback.onReliableWriteCompleted(gatt.getDevice().getAddress());
	}
}
