package hk.teldato.swedawatch.fragment;

/**
 * Runs one main-looper message after the dialog is shown.
 */
class CameraFragment$6$1 implements Runnable {
	final CameraFragment$6 owner;
	CameraFragment$6$1 (CameraFragment$6 outer)
	{
		super();
		this.owner = outer;
	}
	@Override
	public void run()
	{
        CameraFragment.onPreparingDialogShown(owner.owner);
    }
}
