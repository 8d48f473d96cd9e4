package hk.teldato.swedawatch.fragment;

import android.net.Uri;

/**
 * Runs on the background handler thread after the photo is written: the photo's file becomes the
 * last capture, and the thumbnail refresh is posted to the UI thread.
 */
class PictureSavedRunnable
implements Runnable {
	final SavePictureRunnable owner;
	final Uri uri;
	PictureSavedRunnable (SavePictureRunnable outer, Uri uri)
	{
		super();
		this.owner = outer;
		this.uri = uri;
	}
	@Override
	public void run()
	{
		owner.owner.owner.filePath = CameraFragment.getFilePath(owner.owner.owner, uri);
		owner.owner.owner.thumbnailView.post(new UpdateThumbnailRunnable(owner.owner.owner));
	}
}
