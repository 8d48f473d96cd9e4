package hk.teldato.swedawatch.fragment;

import android.content.Intent;
import android.view.View;

/**
 * Thumbnail click listener: picks a photo or video, which onActivityResult (request 7001) opens.
 */
class ThumbnailClickListener implements View.OnClickListener {
	final CameraFragment owner;
	ThumbnailClickListener (CameraFragment fragment)
	{
		super();
		this.owner = fragment;
	}
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("*/*");
		owner.startActivityForResult(intent, 7001);
	}
}
