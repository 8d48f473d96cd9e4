/*
 * Reports a connected state to the client's onStateChanged; SamsungGattCallback has already stored
 * the address and cleared connecting before posting it.
 */
package hk.teldato.ble;

final class SamsungConnectedTask implements Runnable {

	final SamsungGattCallback gattCallback;
	final String address;
	final int status;

	SamsungConnectedTask(String address, int status, SamsungGattCallback gattCallback) {
		this.address = address;
		this.status = status;
		this.gattCallback = gattCallback;
	}

	@Override
	public final void run() {
		BleManager.callback.onStateChanged(address, status);
	}
}
