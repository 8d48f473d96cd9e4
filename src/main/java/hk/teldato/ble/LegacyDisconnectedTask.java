/*
 * LegacyGattCallback posts this for every state change other than connected, after it has cleared
 * the queued operations for the address; the address and status are captured at that moment.
 */
package hk.teldato.ble;

/**
 * Reports a drop to onDeviceDisconnected with the platform status.
 */
final class LegacyDisconnectedTask implements Runnable {

	final LegacyGattCallback gattCallback;
	final String address;
	final int status;

	LegacyDisconnectedTask(LegacyGattCallback gattCallback, String address, int status) {
		this.gattCallback = gattCallback;
		this.address = address;
		this.status = status;
	}

	@Override
	public final void run() {
		BleManager.callback.onDeviceDisconnected(address, status);
	}
}
