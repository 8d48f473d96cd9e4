package hk.teldato.ble;

/**
 * Delivers a lost link on the callback handler's thread, if a callback is still set.
 */
final class DeviceDisconnectedTask implements Runnable {
    final BleService service;
    final String address;
    final int status;

    DeviceDisconnectedTask(BleService service, String address, int status) {
        this.service = service;
        this.address = address;
        this.status = status;
    }

    public final void run() {
        if (this.service.callback != null) {
            this.service.callback.onDeviceDisconnected(this.address, this.status);
        }
    }
}
