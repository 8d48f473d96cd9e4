/*
 * Dialog button handler for the enable-Bluetooth prompt. Declining closes the device picker
 * instead of returning to the list.
 */
package hk.teldato.swedawatch.activity;

import android.content.DialogInterface;

final class EnableBluetoothCancelListener implements DialogInterface.OnClickListener {

    final DevicePickerActivity activity;

    EnableBluetoothCancelListener(DevicePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        /* Quit the device picker. */
        activity.finish();
    }
}
