/*
 * Reports an RSSI value to onRssiRead under connectedAddress as read at run time; the SDK status
 * is not passed on.
 */
package hk.teldato.ble;

final class SamsungRssiTask implements Runnable {

	final SamsungGattCallback gattCallback;
	final int rssi;

	SamsungRssiTask(int rssi, SamsungGattCallback gattCallback) {
		this.rssi = rssi;
		this.gattCallback = gattCallback;
	}

	@Override
	public final void run() {
		BleManager.callback.onRssiRead(SamsungBleManager.connectedAddress, rssi);
	}
}
