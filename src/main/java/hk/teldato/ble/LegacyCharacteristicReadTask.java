/*
 * Forwards a finished characteristic read to the client as the device address plus a
 * CharacteristicData. LegacyGattCallback has already released the operation queue before posting
 * it, and the read status is not carried.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

final class LegacyCharacteristicReadTask implements Runnable {
	final LegacyGattCallback gattCallback;
	final BluetoothGatt gatt;
	final BluetoothGattCharacteristic characteristic;

	LegacyCharacteristicReadTask(LegacyGattCallback gattCallback, BluetoothGatt gatt,
								 BluetoothGattCharacteristic characteristic) {
		this.gattCallback = gattCallback;
		this.gatt = gatt;
		this.characteristic = characteristic;
	}

	@Override
	public final void run() {
		BleManager.callback.onCharacteristicRead(gatt.getDevice().getAddress(),
				new CharacteristicData(characteristic));
	}
}
