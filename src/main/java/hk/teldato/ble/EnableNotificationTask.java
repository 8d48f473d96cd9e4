/*
 * Runs one queued step of enabling notifications. It looks up the descriptor at the fixed UUID on
 * the characteristic and writes the notification value to it over the given GATT connection. When
 * that descriptor is absent, it releases the operation queue itself.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.UUID;

final class EnableNotificationTask implements Runnable {
    final AndroidBleManager manager;
    final boolean enable;
    final BluetoothGattCharacteristic characteristic;
    final BluetoothGatt gatt;

    EnableNotificationTask(final AndroidBleManager manager, final BluetoothGattCharacteristic characteristic, BluetoothGatt gatt) {
        this.manager = manager;
        this.characteristic = characteristic;
        // This constructor always sets enable to true, so run writes ENABLE_NOTIFICATION_VALUE and
        // never the disable value.
        this.enable = true;
        this.gatt = gatt;
    }

    public final void run() {
        BluetoothGattDescriptor desc = this.characteristic.getDescriptor(UUID.fromString(
                "00002902-0000-1000-8000-00805f9b34fb"));

        // A characteristic without this descriptor gets no write, so no descriptor callback
        // follows and the queue is released here.
        if (desc == null) {
            BleOperationQueue.getInstance().complete();
            return;
        }
        desc.setValue(this.enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        // writeDescriptor only starts the write; its result arrives later through the GATT
        // callback.
        gatt.writeDescriptor(desc);
    }
}
