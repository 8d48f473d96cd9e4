/*
 * Completes SamsungBleManager setup. When the GATT profile proxy arrives it becomes the static
 * gatt and the manager's callback is registered with it; when the service goes away the app is
 * unregistered and gatt is cleared.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothProfile;

import com.samsung.android.sdk.bt.gatt.BluetoothGatt;

final class SamsungServiceListener implements BluetoothProfile.ServiceListener {

	final SamsungBleManager manager;

	SamsungServiceListener(SamsungBleManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onServiceConnected(int profile, BluetoothProfile proxy) {

		if (profile == BluetoothProfile.GATT) {
			SamsungBleManager.gatt = (BluetoothGatt) proxy;
			SamsungBleManager.gatt.registerApp(manager.gattCallback);
		}
	}

	@Override
	public final void onServiceDisconnected(int profile) {

		if (profile == BluetoothProfile.GATT) {
			if (SamsungBleManager.gatt != null) {
				SamsungBleManager.gatt.unregisterApp();
				SamsungBleManager.gatt = null;
			}
		}
	}
}
