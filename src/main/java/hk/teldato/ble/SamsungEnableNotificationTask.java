/*
 * Writes the notification setting to a characteristic's configuration descriptor as a queued
 * operation, after SamsungBleManager has already enabled notifications locally on the proxy.
 */
package hk.teldato.ble;

import com.samsung.android.sdk.bt.gatt.BluetoothGattCharacteristic;
import com.samsung.android.sdk.bt.gatt.BluetoothGattDescriptor;

import java.util.UUID;

final class SamsungEnableNotificationTask implements Runnable {
	final BluetoothGattCharacteristic characteristic;
	final boolean enable;
	final SamsungBleManager manager;

	SamsungEnableNotificationTask(SamsungBleManager manager, BluetoothGattCharacteristic characteristic) {
		this.manager = manager;
		this.characteristic = characteristic;
		this.enable = true;
	}

	@Override
	public void run() {
		final byte[] value;
		// Client Characteristic Configuration descriptor
		final BluetoothGattDescriptor clientConfig = characteristic
				.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));

		// A characteristic without this descriptor gets no write, so no onDescriptorWrite follows
		// and the queue is released here.
		if (clientConfig != null) {
			if (enable) {
				value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
			} else {
				value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
			}
			clientConfig.setValue(value);
			// When a descriptor write is issued, SamsungGattCallback.onDescriptorWrite releases
			// the queue.
			SamsungBleManager.gatt.writeDescriptor(clientConfig);
		} else {
			BleOperationQueue.getInstance().complete();
		}
	}
}
