// Stand-in for com.samsung.android.sdk.bt.gatt.BluetoothGattAdapter (Samsung BLE SDK for API-17
// phones, not served): hands out the GATT proxy.
package com.samsung.android.sdk.bt.gatt;

import android.bluetooth.BluetoothProfile;
import android.content.Context;

public final class BluetoothGattAdapter {
    public static boolean getProfileProxy(Context context, BluetoothProfile.ServiceListener listener, int profile) {
        listener.onServiceConnected(profile, new BluetoothGatt());
        return true;
    }
}
