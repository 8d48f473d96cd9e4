package hk.teldato.ble;

import android.bluetooth.BluetoothDevice;

/**
 * Reports the discovery status for the device through onNotificationChanged.
 */
final class SamsungServicesDiscoveredTask implements Runnable {

	final SamsungGattCallback gattCallback;
	final BluetoothDevice device;
	final int status;

	SamsungServicesDiscoveredTask(BluetoothDevice device, int status, SamsungGattCallback gattCallback) {
		this.device = device;
		this.status = status;
		this.gattCallback = gattCallback;
	}

	@Override
	public final void run() {
		BleManager.callback.onNotificationChanged(device.getAddress(), status);
	}
}
