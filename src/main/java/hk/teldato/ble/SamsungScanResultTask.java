/*
 * Delivers one scan result to onDeviceScanned with the scanned device's own address, holding the
 * client callback's monitor as the platform scan task does.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothDevice;

final class SamsungScanResultTask implements Runnable {

	final SamsungGattCallback gattCallback;
	final BluetoothDevice device;
	final int rssi;
	final byte[] scanRecord;

	SamsungScanResultTask(BluetoothDevice device, int rssi,
						  byte[] scanRecord, SamsungGattCallback gattCallback) {
		this.gattCallback = gattCallback;
		this.device = device;
		this.rssi = rssi;
		this.scanRecord = scanRecord;
	}

	@Override
	public final void run() {
		synchronized (BleManager.callback) {
			BleManager.callback.onDeviceScanned(device.getAddress(), rssi, scanRecord);
		}
	}
}
