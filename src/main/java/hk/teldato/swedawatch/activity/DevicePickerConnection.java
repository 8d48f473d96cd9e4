package hk.teldato.swedawatch.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import hk.teldato.ble.LocalBinder;
import hk.teldato.swedawatch.service.SWService;

final class DevicePickerConnection implements ServiceConnection {

    final DevicePickerActivity activity;

    DevicePickerConnection(DevicePickerActivity activity) {
        this.activity = activity;
    }

    /**
     * Order matters here. The handle is set first because DeviceListAdapter.notifyDataSetChanged
     * only picks up scannedDevices while activity.service is non-null.
     */
    @Override
    public final void onServiceConnected(ComponentName className,
                                   IBinder serviceBinder) {

        /* Get a handle to the service. */
        activity.service = (SWService) ((LocalBinder) serviceBinder).service;

        /* Register a bluetooth callback with the service. */
        activity.service.setCallback(activity.bluetoothListener);

        /* Commence scanning. */
        activity.service.startScan();

        /* Update the device list. */
        activity.deviceAdapter.notifyDataSetChanged();
    }

    /**
     * Only the handle is cleared. The adapter keeps the list it last fetched.
     */
    @Override
    public final void onServiceDisconnected(ComponentName className) {

        /* Clear our service handle. */
        activity.service = null;
    }
}
