/*
 * Cancel button of the error dialog. cancel(), rather than dismiss(), runs the OnCancelListener
 * that showErrorDialog received from its caller.
 */
package hk.teldato.swedawatch.fragment;

import android.content.DialogInterface;

class ErrorDialogCancelClickListener
    implements android.content.DialogInterface.OnClickListener
{

    ErrorDialogCancelClickListener(final CameraFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }

    final CameraFragment owner;
}
