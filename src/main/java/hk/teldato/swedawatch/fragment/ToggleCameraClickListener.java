/*
 * Toggle button listener that swaps the back and front cameras through
 * CameraFragment.toggleCamera; video mode disables the button.
 */
package hk.teldato.swedawatch.fragment;

import android.view.View;

class ToggleCameraClickListener
    implements android.view.View.OnClickListener
{

    ToggleCameraClickListener(final CameraFragment owner)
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
