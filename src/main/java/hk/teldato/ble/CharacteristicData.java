/*
 * Carries a characteristic's value, permissions and UUID to BleCallback as one type, read once at
 * construction from either GATT characteristic class.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/*
 * Wrapper class for both Android Characteristic and Samsung Characteristic
 */
public final class CharacteristicData {
    public byte[] value;
    public int permissions;
    public UUID uuid;

    /**
     * This package-private form leaves value and uuid null and permissions 0, for code in this
     * package to fill in.
     */
    CharacteristicData() {
    }

    public CharacteristicData(BluetoothGattCharacteristic characteristic) {
        value = characteristic.getValue();
        permissions = characteristic.getPermissions();
        uuid = characteristic.getUuid();
    }

    public CharacteristicData(com.samsung.android.sdk.bt.gatt.BluetoothGattCharacteristic characteristic) {
        value = characteristic.getValue();
        permissions = characteristic.getPermissions();
        uuid = characteristic.getUuid();
    }
}
