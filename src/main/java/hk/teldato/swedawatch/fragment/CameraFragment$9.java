package hk.teldato.swedawatch.fragment;

import android.content.DialogInterface;

class CameraFragment$9
    implements android.content.DialogInterface.OnCancelListener
{

    CameraFragment$9(final CameraFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
    }

    final CameraFragment owner;
}
