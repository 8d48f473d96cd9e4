/*
 * When run, closes the given GATT connection and removes the manager's gatts entry for that
 * device's address, so the address no longer maps to a connection.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothGatt;

final class ConnectionTimeoutTask implements Runnable {
    final AndroidBleManager manager;
    private BluetoothGatt gatt;

    ConnectionTimeoutTask(AndroidBleManager manager, BluetoothGatt gatt) {
        this.manager = manager;
        this.gatt = gatt;
    }

    public final void run() {
        this.gatt.close();
        this.manager.gatts.remove(this.gatt.getDevice().getAddress());
    }
}
