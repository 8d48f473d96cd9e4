/*
 * Switches to photo mode. It re-enables the camera toggle and timer that video mode disabled,
 * selects the photo button, and sets captureMode to 1 for captureOrRecord.
 */
package hk.teldato.swedawatch.fragment;

import android.view.View;

class PhotoModeClickListener implements View.OnClickListener {
	final CameraFragment owner;
	PhotoModeClickListener (CameraFragment fragment)
	{
		super();
		this.owner = fragment;
	}
	@Override
	public void onClick(View v)
	{
		// show photo UI
		this.owner.toggleButton.setEnabled(true);
		this.owner.photoModeButton.setSelected(true);
		this.owner.videoModeButton.setSelected(false);
		this.owner.timerButton.setEnabled(true);

		this.owner.captureMode = 1;
	}
}
