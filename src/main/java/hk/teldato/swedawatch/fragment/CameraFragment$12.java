package hk.teldato.swedawatch.fragment;

import android.view.View;

/**
 * Camera toggle button; video mode disables it, so it only switches in photo mode.
 */
class CameraFragment$12
    implements android.view.View.OnClickListener
{

    CameraFragment$12(final CameraFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        CameraFragment.toggleCamera(owner);
    }

    final CameraFragment owner;
}
