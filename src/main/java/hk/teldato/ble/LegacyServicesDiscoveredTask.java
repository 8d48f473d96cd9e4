/*
 * LegacyGattCallback posts it after releasing the operation queue. The status arrives unchanged
 * from the platform callback, so the client decides how to treat a failure.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothGatt;

/**
 * Reports the discovery status for the gatt's device through onServicesDiscovered.
 */
final class LegacyServicesDiscoveredTask implements Runnable {

	final LegacyGattCallback gattCallback;
	final BluetoothGatt gatt;
	final int status;

	LegacyServicesDiscoveredTask(LegacyGattCallback gattCallback, BluetoothGatt gatt, int status) {
		this.gattCallback = gattCallback;
		this.gatt = gatt;
		this.status = status;
	}

	@Override
	public final void run() {
		BleManager.callback.onServicesDiscovered(gatt.getDevice().getAddress(), status);
	}
}
