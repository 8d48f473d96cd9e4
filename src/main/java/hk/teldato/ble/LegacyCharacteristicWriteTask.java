/*
 * Forwards a finished characteristic write to the client's onCharacteristicWritten with the device
 * address and a CharacteristicData. The write status stays in LegacyGattCallback and is not passed
 * on.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

final class LegacyCharacteristicWriteTask implements Runnable {

	final LegacyGattCallback gattCallback;
	final BluetoothGatt gatt;
	final BluetoothGattCharacteristic characteristic;

	LegacyCharacteristicWriteTask(LegacyGattCallback gattCallback, BluetoothGatt gatt,
								  BluetoothGattCharacteristic characteristic) {
		this.gattCallback = gattCallback;
		this.gatt = gatt;
		this.characteristic = characteristic;
	}

	@Override
	public final void run() {
		BleManager.callback.onCharacteristicWritten(gatt.getDevice().getAddress(),
				new CharacteristicData(characteristic));
	}
}
