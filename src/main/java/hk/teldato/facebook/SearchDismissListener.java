/*
 * OK handler for the no-nearby-place alert: dismisses the alert and finishes the check-in
 * activity, since there is no place to pick.
 */
package hk.teldato.facebook;

import android.content.DialogInterface;

final class SearchDismissListener implements DialogInterface.OnClickListener
{
	final PlaceSearchCallback searchCallback;
	
	SearchDismissListener(PlaceSearchCallback searchCallback)
	{
		this.searchCallback = searchCallback;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		this.searchCallback.sessionCallback.activity.finish();
		
		return;
	}
}
