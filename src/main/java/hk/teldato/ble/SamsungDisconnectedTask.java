package hk.teldato.ble;

/**
 * Reports a drop that was not retried; it goes to onDeviceDisconnected with the SDK status.
 */
final class SamsungDisconnectedTask implements Runnable {

	final SamsungGattCallback gattCallback;
	final String address;
	final int status;

	SamsungDisconnectedTask(String address, int status, SamsungGattCallback gattCallback) {
		this.address = address;
		this.status = status;
		this.gattCallback = gattCallback;
	}

	@Override
	public final void run() {
		BleManager.callback.onDeviceDisconnected(address, status);
	}
}
