// Stand-in for com.samsung.android.sdk.bt.gatt.BluetoothGattCharacteristic (Samsung BLE SDK, not
// served).
package com.samsung.android.sdk.bt.gatt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class BluetoothGattCharacteristic {
    final UUID uuid;
    final int permissions;
    byte[] value;
    final List<BluetoothGattDescriptor> descriptors = new ArrayList<>();

    BluetoothGattCharacteristic(UUID uuid, int permissions, byte[] value) {
        this.uuid = uuid;
        this.permissions = permissions;
        this.value = value;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getPermissions() {
        return permissions;
    }

    public byte[] getValue() {
        return value;
    }

    public boolean setValue(byte[] value) {
        this.value = value;
        return true;
    }

    public BluetoothGattDescriptor getDescriptor(UUID uuid) {
        for (BluetoothGattDescriptor d : descriptors) {
            if (d.uuid.equals(uuid)) return d;
        }
        return null;
    }
}
