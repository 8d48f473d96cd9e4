/*
 * Switches to video mode. It first swaps away from the front camera if that is active, then
 * disables the camera toggle and the timer, which captureOrRecord ignores in video mode. It
 * selects the video button and sets captureMode to 2.
 */
package hk.teldato.swedawatch.fragment;

import android.hardware.Camera;
import android.view.View;

class VideoModeClickListener
    implements View.OnClickListener {

    final CameraFragment owner;
	VideoModeClickListener (CameraFragment fragment)
	{
		super();
		this.owner = fragment;
	}
	@Override
	public void onClick(final View v)
	{
        // video is recorded with the back camera only
        if (owner.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            CameraFragment.toggleCamera(owner);
        this.owner.toggleButton.setEnabled(false);
        this.owner.photoModeButton.setSelected(false);
        this.owner.videoModeButton.setSelected(true);
        this.owner.timerButton.setEnabled(false);

        this.owner.captureMode = 2;
	}
}
