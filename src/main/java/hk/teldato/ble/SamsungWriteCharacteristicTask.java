/*
 * Performs a queued characteristic write on the SDK link, using a service that was resolved when
 * the write was requested.
 */
package hk.teldato.ble;

import com.samsung.android.sdk.bt.gatt.BluetoothGattCharacteristic;
import com.samsung.android.sdk.bt.gatt.BluetoothGattService;

import java.util.UUID;

final class SamsungWriteCharacteristicTask implements Runnable {

	final String address;
	final BluetoothGattService service;
	final String charUuid;
	final byte[] value;
	final SamsungBleManager manager;

	SamsungWriteCharacteristicTask(SamsungBleManager manager, String address, BluetoothGattService service,
								   String charUuid, byte[] value) {
		this.manager = manager;
		this.address = address;
		this.service = service;
		this.charUuid = charUuid;
		this.value = value;
	}

	@Override
	public final void run() {
		BluetoothGattCharacteristic characteristic;

		// Any exception from the lookup, setValue or the write is printed and releases the queue;
		// for example, a charUuid that is not a valid UUID string makes fromString throw and lands
		// in the catch.
		try {
			if (manager.isConnected(address)) {
				characteristic = service.getCharacteristic(UUID.fromString(charUuid));
				characteristic.setValue(value);
				// On a successful start, SamsungGattCallback.onCharacteristicWrite releases the
				// queue.
				SamsungBleManager.gatt.writeCharacteristic(characteristic);
			}
		} catch (Exception e) {
			e.printStackTrace();
			BleOperationQueue.getInstance().complete();
		}
	}
}
