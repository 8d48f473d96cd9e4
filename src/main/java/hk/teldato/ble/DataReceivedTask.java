package hk.teldato.ble;

/**
 * Delivers received data (a scan result) on the callback handler's thread, if a callback is still
 * set.
 */
final class DataReceivedTask implements Runnable {
    final BleService service;
    final String address;
    final int type;
    final byte[] value;

    DataReceivedTask(BleService service, String address, int type, byte[] value) {
        this.service = service;
        this.address = address;
        this.type = type;
        this.value = value;
    }

    public final void run() {
        if (this.service.callback != null) {
            this.service.callback.onDataReceived(this.address, this.type, this.value);
        }
    }
}
