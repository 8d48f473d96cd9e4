package hk.teldato.swedawatch.fragment;

/**
 * Posted to the thumbnail view after a recording stops or a photo is saved, so the refresh runs
 * on the UI thread.
 */
class UpdateThumbnailRunnable implements Runnable {
	final CameraFragment owner;
	UpdateThumbnailRunnable (CameraFragment fragment)
	{
		super();
		this.owner = fragment;
	}
	@Override
	public void run()
	{
		CameraFragment.updateThumbnail(owner);
	}
}
