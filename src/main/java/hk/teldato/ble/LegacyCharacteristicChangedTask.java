/*
 * Carries a characteristic the device notified from the platform GATT callback to the client,
 * which gets the device address and a CharacteristicData built from it when the handler runs this
 * task.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

final class LegacyCharacteristicChangedTask implements Runnable {

	final LegacyGattCallback gattCallback;
	final BluetoothGatt gatt;
	final BluetoothGattCharacteristic characteristic;

	LegacyCharacteristicChangedTask(LegacyGattCallback gattCallback,
									BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		this.gattCallback = gattCallback;
		this.gatt = gatt;
		this.characteristic = characteristic;
	}

	@Override
	public final void run() {
		BleManager.callback.onCharacteristicChanged(gatt.getDevice().getAddress(),
				new CharacteristicData(characteristic));
	}
}
