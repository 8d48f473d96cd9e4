/*
 * Posted runnable that calls CameraFragment.onPreparingDialogShown for the fragment held by the
 * show listener.
 */
package hk.teldato.swedawatch.fragment;

class PreparingDialogShownRunnable implements Runnable {
	final PreparingDialogShowListener owner;
	PreparingDialogShownRunnable (PreparingDialogShowListener outer)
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
