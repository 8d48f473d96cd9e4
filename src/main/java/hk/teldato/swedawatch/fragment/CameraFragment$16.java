package hk.teldato.swedawatch.fragment;

/**
 * Posted to the thumbnail view after a recording stops, so the refresh runs on the UI thread.
 */
class CameraFragment$16 implements Runnable {
	final CameraFragment owner;
	CameraFragment$16 (CameraFragment fragment)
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
