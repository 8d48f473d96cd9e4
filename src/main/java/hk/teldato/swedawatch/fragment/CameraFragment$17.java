package hk.teldato.swedawatch.fragment;

/**
 * Dismisses the preparing dialog. The isShowing check covers onPause having dismissed it first.
 */
class CameraFragment$17 implements Runnable {
	final CameraFragment owner;
	CameraFragment$17 (CameraFragment fragment)
	{
		super();
		this.owner = fragment;
	}
	@Override
	public void run()
	{
		if(owner.preparingDialog.isShowing())
			owner.preparingDialog.dismiss();
	}
}
