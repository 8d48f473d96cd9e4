// Stand-in for com.samsung.android.sdk.bt.gatt.BluetoothGattAdapter (Samsung BLE SDK for API-17
// phones, not served): hands out the phone's one GATT proxy. As the adapter turns off, the links
// drop and the listener is told the proxy is gone; as it turns on, the proxy is handed back.
package com.samsung.android.sdk.bt.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class BluetoothGattAdapter {
    static BluetoothGatt proxy;

    public static boolean getProfileProxy(Context context, BluetoothProfile.ServiceListener listener, int profile) {
        if (proxy == null) proxy = new BluetoothGatt();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_OFF) {
                    proxy.states.clear();
                    listener.onServiceDisconnected(profile);
                } else if (state == BluetoothAdapter.STATE_ON) {
                    listener.onServiceConnected(profile, proxy);
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        listener.onServiceConnected(profile, proxy);
        return true;
    }
}
