package hk.teldato.ble;

/**
 * Delivers a scan result on the callback handler's thread, if a callback is still set.
 */
final class DeviceScannedTask implements Runnable {
    final BleService service;
    final String address;
    final int rssi;
    final byte[] scanRecord;

    DeviceScannedTask(BleService service, String address, int rssi, byte[] scanRecord) {
        this.service = service;
        this.address = address;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public final void run() {
        if (this.service.callback != null) {
            this.service.callback.onDeviceScanned(this.address, this.rssi, this.scanRecord);
        }
    }
}
