package hk.teldato.ble;

/**
 * Delivers a characteristic read on the callback handler's thread, if a callback is still set.
 */
final class CharacteristicReadTask implements Runnable {
    final BleService service;
    final String address;
    final CharacteristicData data;

    CharacteristicReadTask(BleService service, String address, CharacteristicData data) {
        this.service = service;
        this.address = address;
        this.data = data;
    }

    public final void run() {
        if (this.service.callback != null) {
            this.service.callback.onCharacteristicRead(this.address, this.data);
        }
    }
}
