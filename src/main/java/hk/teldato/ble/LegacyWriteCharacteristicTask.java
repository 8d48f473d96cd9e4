/*
 * Performs a queued characteristic write on the platform GATT link. The value is set on the
 * characteristic found in the captured service and then written through the captured gatt.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

final class LegacyWriteCharacteristicTask implements Runnable {
	final String address;
	final BluetoothGattService service;
	final String charUuid;
	final byte[] value;
	final AndroidBleManager legacyManager;
	final BluetoothGatt gatt;

	LegacyWriteCharacteristicTask(AndroidBleManager legacyManager, final String address,
								  final BluetoothGattService service, final String charUuid, byte[] value, final BluetoothGatt gatt) {
		this.legacyManager = legacyManager;
		this.address = address;
		this.service = service;
		this.charUuid = charUuid;
		this.value = value;
		this.gatt = gatt;
	}

	@Override
	public void run() {
		final BluetoothGattCharacteristic characteristic;

		if (legacyManager.isConnected(address)) {
			// The service was resolved when the task was built, so only the characteristic is
			// looked up here; charUuid must be a valid UUID string, or fromString throws.
			characteristic = service.getCharacteristic(UUID.fromString(charUuid));
			// setValue stores the bytes on the characteristic object, and writeCharacteristic then
			// sends that stored value.
			characteristic.setValue(value);
			gatt.writeCharacteristic(characteristic);
		}
	}
}
