package hk.teldato.ble;

/**
 * Delivers the end of service discovery on the callback handler's thread, if a callback is still
 * set.
 */
final class ServicesDiscoveredTask implements Runnable {
    final BleService service;
    final String address;
    final int status;

    ServicesDiscoveredTask(BleService service, String address, int status) {
        this.service = service;
        this.address = address;
        this.status = status;
    }

    public final void run() {
        if (this.service.callback != null) {
            this.service.callback.onServicesDiscovered(this.address, this.status);
        }
    }
}
