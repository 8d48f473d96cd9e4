package hk.teldato.swedawatch.fragment;

/**
 * Posted to the thumbnail view so the thumbnail refresh runs on the UI thread after the photo is
 * written.
 */
class CameraFragment$14$1$1
implements Runnable {
	final CameraFragment$14$1 owner;
	CameraFragment$14$1$1 (CameraFragment$14$1 outer)
	{
		super();
		this.owner = outer;
	}
	@Override
	public void run()
	{
		CameraFragment.updateThumbnail(owner.owner.owner);
	}
}
