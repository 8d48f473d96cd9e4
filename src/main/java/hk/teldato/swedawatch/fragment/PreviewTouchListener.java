/*
 * Touch listener set on the preview after a camera swap. Returning false lets the preview's own
 * onTouchEvent handle zoom.
 */
package hk.teldato.swedawatch.fragment;

import android.view.MotionEvent;
import android.view.View;

class PreviewTouchListener implements View.OnTouchListener {
	final CameraFragment owner;
	PreviewTouchListener (CameraFragment fragment)
	{
		super();
		this.owner = fragment;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return false;
	}
}
