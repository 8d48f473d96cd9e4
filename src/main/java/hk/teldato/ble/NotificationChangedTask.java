package hk.teldato.ble;

/**
 * Delivers a notification event (services discovered) on the callback handler's thread, if a
 * callback is still set.
 */
final class NotificationChangedTask implements Runnable {
    final BleService service;
    final String address;
    final int status;

    NotificationChangedTask(BleService service, String address, int status) {
        this.service = service;
        this.address = address;
        this.status = status;
    }

    public final void run() {
        if (this.service.callback != null) {
            this.service.callback.onNotificationChanged(this.address, this.status);
        }
    }
}
