/*
 * BleService posts this task to the client's handler for an RSSI reading. When it runs, it hands
 * the address and value to the current callback, or drops them if none is set.
 */
package hk.teldato.ble;

final class RssiTask implements Runnable {
    final int rssi;
    final BleService service;
    final String address;

    RssiTask(BleService service, String address, int rssi) {
        this.service = service;
        this.address = address;
        this.rssi = rssi;
    }

    public final void run() {
        if (this.service.callback != null) {
            this.service.callback.onRssiRead(this.address, this.rssi);
        }
    }
}
