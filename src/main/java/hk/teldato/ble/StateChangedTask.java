package hk.teldato.ble;

/**
 * Delivers a connection state change on the callback handler's thread, if a callback is still set.
 */
final class StateChangedTask implements Runnable {
    final BleService service;
    final String address;
    final int state;

    StateChangedTask(BleService service, String address, int state) {
        this.service = service;
        this.address = address;
        this.state = state;
    }

    public final void run() {
        if (this.service.callback != null) {
            this.service.callback.onStateChanged(this.address, this.state);
        }
    }
}
