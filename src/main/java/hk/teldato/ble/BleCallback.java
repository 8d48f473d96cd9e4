/*
 * Events are reported for one device, keyed by its address string. BleService implements this
 * interface and reposts each event to the client's own callback on the client's looper.
 */
package hk.teldato.ble;

public interface BleCallback {
    public void onReliableWriteCompleted(String address);
    public void onStateChanged(String address, int state);
    public void onDeviceScanned(String address, int rssi, byte[] scanRecord);
    public void onCharacteristicRead(String address, CharacteristicData value);
    public void onDeviceDisconnected(String address, int status);
    public void onCharacteristicWritten(String address, CharacteristicData value);
    public void onServicesDiscovered(String address, int status);
    public void onCharacteristicChanged(String address, CharacteristicData value);
    public void onRssiRead(String address, int rssi);
}
