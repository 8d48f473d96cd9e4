/*
 * Dialog cancel listener that stores its CameraFragment but takes no action of its own when the
 * dialog is cancelled.
 */
package hk.teldato.swedawatch.fragment;

import android.content.DialogInterface;

class CameraOpenErrorCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    CameraOpenErrorCancelListener(final CameraFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
    }

    final CameraFragment owner;
}
