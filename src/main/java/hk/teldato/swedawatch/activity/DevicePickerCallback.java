package hk.teldato.swedawatch.activity;

import hk.teldato.ble.BleCallbackAdapter;

final class DevicePickerCallback extends BleCallbackAdapter {

    final DevicePickerActivity activity;

    DevicePickerCallback(DevicePickerActivity activity) {
        this.activity = activity;
    }

    /**
     * Each newly scanned watch refreshes the list, which re-reads scannedDevices from the service.
     */
    @Override
    public final void onDeviceScanned(final String address, final int rssi,
            byte[] scanRecord) {
        super.onDeviceScanned(address, rssi, scanRecord);

        /* Update the device list. */
        activity.deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDeviceDisconnected(final String address, final int status) {
        super.onDeviceDisconnected(address, status);

        /* Connect to the device whose button was clicked. */
        // pendingPairAddress holds the address that PairButtonClickListener parked while
        // disconnecting the previously paired device. That connection is started here, once.
        if (activity.pendingPairAddress != null) {
            activity.service.connectDevice(activity.pendingPairAddress);
            activity.pendingPairAddress = null;
        }
    }

    @Override
    public final void onServicesDiscovered(String address, int status) {
        // The status is not checked: any service discovery dismisses the dialog and closes the
        // picker.
        super.onServicesDiscovered(address, status);

        /* Dismiss the connection progress dialog. */
        if ((activity.alertDialog != null) &&
                activity.alertDialog.isShowing()) {

            activity.alertDialog.dismiss();
        }

        /* Quit the device picker. */
        activity.finish();
    }

}
