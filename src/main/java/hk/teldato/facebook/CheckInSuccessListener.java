/*
 * OK button handler for the checked-in alert: dismisses the place list dialog and finishes the
 * activity, so the whole check-in screen closes after a successful post.
 */
package hk.teldato.facebook;

import android.content.DialogInterface;

final class CheckInSuccessListener implements DialogInterface.OnClickListener
{
	final CheckInResponseCallback callback;
	
	CheckInSuccessListener(CheckInResponseCallback callback)
	{
		this.callback = callback;
		
		return;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		this.callback.clickListener.dialog.dismiss();
		this.callback.clickListener.dialog.dismiss();
		this.callback.clickListener.dialog.activity.finish();
		
		return;
	}
}
