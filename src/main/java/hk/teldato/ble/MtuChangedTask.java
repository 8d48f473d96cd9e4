package hk.teldato.ble;

/**
 * Delivers an MTU event (a lost link) on the callback handler's thread, if a callback is still set.
 */
final class MtuChangedTask implements Runnable {
    final BleService service;
    final String address;
    final int mtu;

    MtuChangedTask(BleService service, String address, int mtu) {
        this.service = service;
        this.address = address;
        this.mtu = mtu;
    }

    public final void run() {
        if (this.service.callback != null) {
            this.service.callback.onMtuChanged(this.address, this.mtu);
        }
    }
}
