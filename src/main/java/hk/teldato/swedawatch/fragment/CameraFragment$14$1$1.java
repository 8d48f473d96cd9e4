package hk.teldato.swedawatch.fragment;

import android.net.Uri;

/**
 * Runs on the background handler thread after the photo is written: the photo's file becomes the
 * last capture, and the thumbnail refresh is posted to the UI thread.
 */
class CameraFragment$14$1$1
implements Runnable {
	final CameraFragment$14$1 owner;
	final Uri uri;
	CameraFragment$14$1$1 (CameraFragment$14$1 outer, Uri uri)
	{
		super();
		this.owner = outer;
		this.uri = uri;
	}
	@Override
	public void run()
	{
		owner.owner.owner.filePath = CameraFragment.getFilePath(owner.owner.owner, uri);
		owner.owner.owner.thumbnailView.post(new CameraFragment$16(owner.owner.owner));
	}
}
