package hk.teldato.ble;

/**
 * No-op BleCallback. The final methods cannot be overridden, so a subclass can only react to scan,
 * service discovery, lost link and RSSI events.
 */
public class BleCallbackAdapter implements BleCallback {
    @Override
    public final void onReliableWriteCompleted(String address) {
    }

    @Override
    public void onDeviceScanned(String address, int rssi, byte[] scanRecord) {
    }

    @Override
    public final void onCharacteristicRead(String address, CharacteristicData value) {
    }

    @Override
    public final void onCharacteristicWritten(String address, CharacteristicData value) {
    }

    @Override
    public void onServicesDiscovered(String address, int status) {
    }

    @Override
    public final void onCharacteristicChanged(String address, CharacteristicData value) {
    }

    @Override
    public final void onStateChanged(String address, int newState) {
    }

    @Override
    public void onDeviceDisconnected(String address, int status) {
    }

    @Override
    public void onRssiRead(String address, int rssi) {
    }
}
