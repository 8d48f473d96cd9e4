/*
 * Dialog button handler that closes the device picker, whichever button was pressed.
 */
package hk.teldato.swedawatch.activity;

import android.content.DialogInterface;

final class DevicePickerCancelListener implements DialogInterface.OnClickListener {

    final DevicePickerActivity activity;

    DevicePickerCancelListener(DevicePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        activity.finish();
    }

}
