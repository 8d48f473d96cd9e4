/*
 * Runs a queued characteristic read on the single SDK link. The service is resolved when the task
 * runs, so a read queued before discovery finishes works if discovery is done by then.
 */
package hk.teldato.ble;

import android.util.Log;

import com.samsung.android.sdk.bt.gatt.BluetoothGattCharacteristic;
import com.samsung.android.sdk.bt.gatt.BluetoothGattService;

import java.util.UUID;

final class SamsungReadCharacteristicTask implements Runnable {

	final String address;
	final String serviceUuid;
	final String charUuid;
	final SamsungBleManager manager;

	SamsungReadCharacteristicTask(SamsungBleManager manager, String address, String serviceUuid, String charUuid) {
		this.manager = manager;
		this.address = address;
		this.serviceUuid = serviceUuid;
		this.charUuid = charUuid;
	}

	@Override
	public final void run() {
		BluetoothGattService service;
		BluetoothGattCharacteristic characteristic;

		if (manager.isConnected(address)) {
			// The lookup uses connectedDevice rather than the address; SamsungBleManager only
			// queues reads for the held device.
			service = SamsungBleManager.gatt.getService(SamsungBleManager.connectedDevice, UUID.fromString(serviceUuid));

			if (service == null) {
				Log.w("ILSamsungBLEManager", "cannot find requested service, maybe discover service not finished yet");
				// Nothing is read, so no read callback will release the queue.
				BleOperationQueue.getInstance().complete();
			} else {
				characteristic = service.getCharacteristic(UUID.fromString(charUuid));
				// The result arrives in SamsungGattCallback.onCharacteristicRead, which releases
				// the queue.
				SamsungBleManager.gatt.readCharacteristic(characteristic);
			}
		}
	}
}
