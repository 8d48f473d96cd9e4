/*
 * Reports a characteristic the device notified to the client. The SDK callback supplies no device,
 * so the address is SamsungBleManager.connectedAddress as read when the task runs.
 */
package hk.teldato.ble;

import com.samsung.android.sdk.bt.gatt.BluetoothGattCharacteristic;

final class SamsungCharacteristicChangedTask implements Runnable {

	final SamsungGattCallback gattCallback;
	final BluetoothGattCharacteristic characteristic;

	SamsungCharacteristicChangedTask(BluetoothGattCharacteristic characteristic,
									 SamsungGattCallback gattCallback) {
		this.characteristic = characteristic;
		this.gattCallback = gattCallback;
	}

	@Override
	public final void run() {
		BleManager.callback.onCharacteristicChanged(
				SamsungBleManager.connectedAddress,
				new CharacteristicData(characteristic));
	}
}
