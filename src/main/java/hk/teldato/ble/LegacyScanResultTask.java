/*
 * Hands one scan result to the client's onDeviceScanned while holding the callback object's
 * monitor, so the call does not overlap other code that synchronizes on that object.
 */
package hk.teldato.ble;

final class LegacyScanResultTask implements Runnable {
	final LegacyLeScanCallback scanCallback;
	final String address;
	final int rssi;
	final byte[] scanRecord;

	LegacyScanResultTask(LegacyLeScanCallback scanCallback, String address, int rssi,
						 byte[] scanRecord) {
		this.scanCallback = scanCallback;
		this.address = address;
		this.rssi = rssi;
		this.scanRecord = scanRecord;
	}

	@Override
	public final void run() {
		synchronized (BleManager.callback) {
			BleManager.callback.onDeviceScanned(address, rssi, scanRecord);
		}
	}
}
