package hk.teldato.ble;

import android.os.Binder;

/**
 * Binder handed to local clients; it gives them the service itself.
 */
public final class LocalBinder extends Binder {
    public final BleService service;

    LocalBinder(BleService service) {
        this.service = service;
    }
}
