/*
 * Starts service discovery on a platform GATT link when run, but only if the manager still reports
 * the device connected, so a task run after a drop does nothing.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothGatt;

final class LegacyDiscoverServicesTask implements Runnable {
	final BluetoothGatt gatt;
	final AndroidBleManager legacyManager;

	LegacyDiscoverServicesTask(AndroidBleManager legacyManager, BluetoothGatt gatt) {
		this.legacyManager = legacyManager;
		this.gatt = gatt;
	}

	@Override
	public void run() {
		if (legacyManager.isConnected(gatt.getDevice().getAddress())) {
			gatt.discoverServices();
		}
	}
}
