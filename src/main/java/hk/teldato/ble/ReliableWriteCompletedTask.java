package hk.teldato.ble;

/**
 * Delivers a completed reliable write on the callback handler's thread, if a callback is set.
 */
final class ReliableWriteCompletedTask implements Runnable {
    final BleService service;
    final String address;

    ReliableWriteCompletedTask(BleService service, String address) {
        this.service = service;
        this.address = address;
    }

    public final void run() {
        if (this.service.callback != null) {
            this.service.callback.onReliableWriteCompleted(this.address);
        }
    }
}
