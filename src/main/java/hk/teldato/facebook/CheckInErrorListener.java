/*
 * Button handler for the check-in error alert: closes the place list dialog and finishes the
 * check-in activity, reaching both through the response callback's click listener.
 */
package hk.teldato.facebook;

import android.content.DialogInterface;

final class CheckInErrorListener implements DialogInterface.OnClickListener
{
	final CheckInResponseCallback callback;
	
	CheckInErrorListener(CheckInResponseCallback callback)
	{
		this.callback = callback;
		
		return;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int whichButton)
	{
		this.callback.clickListener.dialog.dismiss();
		this.callback.clickListener.dialog.dismiss();
		this.callback.clickListener.dialog.activity.finish();
		
		return;
	}
}
