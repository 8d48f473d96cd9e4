/*
 * Posted only when a write callback reports status 0, it passes the written characteristic to
 * onCharacteristicWritten under the connected address read at run time.
 */
package hk.teldato.ble;

import com.samsung.android.sdk.bt.gatt.BluetoothGattCharacteristic;

final class SamsungCharacteristicWriteTask implements Runnable {

	final SamsungGattCallback gattCallback;
	final BluetoothGattCharacteristic characteristic;

	SamsungCharacteristicWriteTask(BluetoothGattCharacteristic characteristic, SamsungGattCallback gattCallback) {
		this.characteristic = characteristic;
		this.gattCallback = gattCallback;
	}

	@Override
	public final void run() {
		BleManager.callback.onCharacteristicWritten(SamsungBleManager.connectedAddress, new CharacteristicData(characteristic));
	}
}
