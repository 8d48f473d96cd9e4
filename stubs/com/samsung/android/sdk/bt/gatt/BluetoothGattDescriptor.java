// Stand-in for com.samsung.android.sdk.bt.gatt.BluetoothGattDescriptor (Samsung BLE SDK, not
// served).
package com.samsung.android.sdk.bt.gatt;

import java.util.UUID;

public final class BluetoothGattDescriptor {
    public static final byte[] ENABLE_NOTIFICATION_VALUE = {0x01, 0x00};
    public static final byte[] DISABLE_NOTIFICATION_VALUE = {0x00, 0x00};

    final UUID uuid;
    byte[] value;

    BluetoothGattDescriptor(UUID uuid) {
        this.uuid = uuid;
    }

    public boolean setValue(byte[] value) {
        this.value = value;
        return true;
    }
}
