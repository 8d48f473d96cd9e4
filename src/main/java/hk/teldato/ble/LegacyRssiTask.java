/*
 * Passes an RSSI reading captured in LegacyGattCallback to the client's onRssiRead, addressed by
 * the gatt's device. The read status is not carried.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothGatt;

final class LegacyRssiTask implements Runnable {

	final LegacyGattCallback gattCallback;
	final BluetoothGatt gatt;

	final int rssi;

	LegacyRssiTask(LegacyGattCallback gattCallback, BluetoothGatt gatt, int rssi) {
		this.gattCallback = gattCallback;
		this.gatt = gatt;
		this.rssi = rssi;
	}

	@Override
	public final void run() {
		BleManager.callback.onRssiRead(gatt.getDevice().getAddress(), rssi);
	}
}
