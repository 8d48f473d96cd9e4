package hk.teldato.ble;

/**
 * Delivers a connection event on the callback handler's thread, if a callback is still set.
 */
final class ConnectedTask implements Runnable {
    final BleService service;
    final String address;

    ConnectedTask(BleService service, String address) {
        this.service = service;
        this.address = address;
    }

    public final void run() {
        if (this.service.callback != null) {
            this.service.callback.onConnected(this.address);
        }
    }
}
