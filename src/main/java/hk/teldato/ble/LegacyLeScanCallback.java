/*
 * Records each scanned device in the manager's devices map under its address, adding it only when
 * no equal device is stored yet, then posts the scan result to the client.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

final class LegacyLeScanCallback implements BluetoothAdapter.LeScanCallback {
	final AndroidBleManager legacyManager;

	LegacyLeScanCallback(AndroidBleManager legacyManager) {
		this.legacyManager = legacyManager;
	}

	@Override
	public final void onLeScan(BluetoothDevice device, final int rssi, final byte[] scanRecord) {
		final String address = device.getAddress();
		if (!legacyManager.devices.containsValue(device)) {
			legacyManager.devices.put(address, device);
		}

		BleManager.handler.postDelayed(new LegacyScanResultTask(this, address, rssi, scanRecord), 0);
	}
}
