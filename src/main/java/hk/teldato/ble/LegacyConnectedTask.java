/*
 * Delivers a connected event to the client's onStateChanged, with the address and raw platform
 * status captured when LegacyGattCallback saw the connection.
 */
package hk.teldato.ble;

final class LegacyConnectedTask implements Runnable {

	final LegacyGattCallback gattCallback;
	final String address;
	final int status;

	LegacyConnectedTask(LegacyGattCallback gattCallback, String address, int status) {
		this.gattCallback = gattCallback;
		this.address = address;
		this.status = status;
	}

	@Override
	public final void run() {
		BleManager.callback.onStateChanged(address, status);
	}
}
