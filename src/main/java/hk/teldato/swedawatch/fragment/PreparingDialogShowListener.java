/*
 * When the preparing dialog shows, posts PreparingDialogShownRunnable on the calling looper, so
 * onPreparingDialogShown runs after this callback returns.
 */
package hk.teldato.swedawatch.fragment;

import android.content.DialogInterface;
import android.os.Handler;

class PreparingDialogShowListener implements DialogInterface.OnShowListener {
	final CameraFragment owner;
	PreparingDialogShowListener (CameraFragment fragment)
	{
		super();
		this.owner = fragment;
	}
	@Override
	public void onShow(DialogInterface dialog)
	{
		Handler handler = new Handler();
		handler.post(new PreparingDialogShownRunnable(this));
	}
}
