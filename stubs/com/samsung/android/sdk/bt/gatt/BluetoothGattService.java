// Stand-in for com.samsung.android.sdk.bt.gatt.BluetoothGattService (Samsung BLE SDK, not served).
package com.samsung.android.sdk.bt.gatt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class BluetoothGattService {
    final UUID uuid;
    final List<BluetoothGattCharacteristic> characteristics = new ArrayList<>();

    BluetoothGattService(UUID uuid) {
        this.uuid = uuid;
    }

    public BluetoothGattCharacteristic getCharacteristic(UUID uuid) {
        for (BluetoothGattCharacteristic c : characteristics) {
            if (c.uuid.equals(uuid)) return c;
        }
        return null;
    }
}
