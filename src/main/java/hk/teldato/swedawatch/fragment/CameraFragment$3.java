package hk.teldato.swedawatch.fragment;

import android.view.View;

/**
 * Thumbnail click listener; it takes no action.
 */
class CameraFragment$3 implements View.OnClickListener {
	final CameraFragment owner;
	CameraFragment$3 (CameraFragment fragment)
	{
		super();
		this.owner = fragment;
	}
	@Override
	public void onClick(View v)
	{
	}
}
