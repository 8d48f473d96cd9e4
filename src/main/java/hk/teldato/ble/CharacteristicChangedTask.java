/*
 * BleService posts this task to the client's handler for a characteristic change. When it runs, it
 * passes the address and data to the service's current callback, or drops them if none is set.
 */
package hk.teldato.ble;

final class CharacteristicChangedTask implements Runnable {
    final BleService service;
    final String address;
    final CharacteristicData data;

    CharacteristicChangedTask(BleService service, String address, CharacteristicData data) {
        this.service = service;
        this.address = address;
        this.data = data;
    }

    public final void run() {
        if (this.service.callback != null) {
            this.service.callback.onCharacteristicChanged(this.address, this.data);
        }
    }
}
