/*
 * Dialog button handler that leaves the device picker and opens the system Bluetooth settings
 * screen.
 */
package hk.teldato.swedawatch.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class DevicePickerSettingsListener implements DialogInterface.OnClickListener {

    final DevicePickerActivity activity;

    DevicePickerSettingsListener(DevicePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        /* Close the device picker, */
        activity.finish();

        /* Open the system bluetooth settings menu. */
        Intent intent = new Intent();
        // The picker is finished before settings starts, so pressing back in settings does not
        // return to the picker.
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        activity.startActivity(intent);
    }

}
