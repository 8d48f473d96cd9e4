/*
 * Posted only for a read with status 0; the client gets the characteristic data under
 * SamsungBleManager.connectedAddress as read at run time.
 */
package hk.teldato.ble;

import com.samsung.android.sdk.bt.gatt.BluetoothGattCharacteristic;

final class SamsungCharacteristicReadTask implements Runnable {

	final SamsungGattCallback gattCallback;
	final BluetoothGattCharacteristic characteristic;

	SamsungCharacteristicReadTask(BluetoothGattCharacteristic characteristic, SamsungGattCallback gattCallback) {
		this.characteristic = characteristic;
		this.gattCallback = gattCallback;
	}

	@Override
	public final void run() {
		BleManager.callback.onCharacteristicRead(SamsungBleManager.connectedAddress, new CharacteristicData(characteristic));
	}
}
