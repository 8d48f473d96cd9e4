/*
 * Cancel listener for the recording error dialog; it takes no action, so cancelling only closes
 * the dialog.
 */
package hk.teldato.swedawatch.fragment;

import android.content.DialogInterface;

class RecordErrorCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    RecordErrorCancelListener(final CameraFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
    }

    final CameraFragment owner;
}
