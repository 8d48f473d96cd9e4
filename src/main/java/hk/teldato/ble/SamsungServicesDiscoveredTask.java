/*
 * Unlike the other SDK tasks, it takes its address from the callback's device rather than
 * connectedAddress, and SamsungGattCallback posts it without touching the operation queue.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothDevice;

/**
 * Reports the discovery status for the device through onServicesDiscovered.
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
		BleManager.callback.onServicesDiscovered(device.getAddress(), status);
	}
}
