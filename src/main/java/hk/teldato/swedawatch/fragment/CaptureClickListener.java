/*
 * Click listener for the capture button; each click calls CameraFragment.captureOrRecord.
 */
package hk.teldato.swedawatch.fragment;

import android.view.View;

class CaptureClickListener implements View.OnClickListener {
	final CameraFragment owner;
	CaptureClickListener (CameraFragment fragment)
	{
		super();
		this.owner = fragment;
	}
	@Override
	public void onClick(View v)
	{
		CameraFragment.captureOrRecord(owner);
	}
}
