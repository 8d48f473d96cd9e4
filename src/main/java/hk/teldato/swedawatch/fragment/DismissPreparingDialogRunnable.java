/*
 * Dismisses the preparing dialog only if it is still showing, so a late run does nothing.
 */
package hk.teldato.swedawatch.fragment;

class DismissPreparingDialogRunnable implements Runnable {
	final CameraFragment owner;
	DismissPreparingDialogRunnable (CameraFragment fragment)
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
