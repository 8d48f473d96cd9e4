/*
 * BLE callback for a screen whose scan override only hands each scan result on to the base
 * adapter.
 */
package hk.teldato.swedawatch.activity;

import hk.teldato.ble.BleCallbackAdapter;

final class SWDataReceiver extends BleCallbackAdapter {

	final SWActivity activity;

	SWDataReceiver(SWActivity activity) {
		this.activity = activity;
	}
	
	@Override
	final public void onDeviceScanned(String address, int rssi, byte[] scanRecord) {
		super.onDeviceScanned(address, rssi, scanRecord);
	}

}
