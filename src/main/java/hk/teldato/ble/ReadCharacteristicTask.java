/*
 * A queued read of one characteristic, named by service and characteristic UUID strings, on a
 * device's GATT connection. It acts only while the manager reports that address as connected.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import java.util.UUID;

final class ReadCharacteristicTask implements Runnable {
    final AndroidBleManager manager;
    final String address;
    final BluetoothGatt gatt;
    final String serviceUuid;
    final String characteristicUuid;

    ReadCharacteristicTask(final AndroidBleManager manager, final String address, final BluetoothGatt gatt,
                           final String serviceUuid, final String characteristicUuid) {
        this.manager = manager;
        this.address = address;
        this.gatt = gatt;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }

    public final void run() {
        if(this.manager.isConnected(this.address)) {
            BluetoothGattCharacteristic characteristic;
            // UUID.fromString throws IllegalArgumentException for a string not in UUID form, so
            // both UUID strings passed to the constructor must be well formed.
            BluetoothGattService service = this.gatt.getService(UUID.fromString(this.serviceUuid));

            if(service == null) {
                // The service is absent until discovery has completed, so the read is skipped with
                // a warning and the queue released.
                Log.w("ILAndroidBLEManager", "cannot find requested service, maybe discover service not finished yet");
                BleOperationQueue.getInstance().complete();
            } else {
                characteristic = service.getCharacteristic(UUID.fromString(this.characteristicUuid));

                // readCharacteristic only starts the read. The value is not returned here; it is
                // delivered later through the GATT callback.
                gatt.readCharacteristic(characteristic);
            }
        }
    }
}
