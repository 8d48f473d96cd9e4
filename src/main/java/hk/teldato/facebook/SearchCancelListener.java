/*
 * Cancel handler for the place list dialog: backing out of the list finishes the check-in activity
 * as well.
 */
package hk.teldato.facebook;

import android.content.DialogInterface;

final class SearchCancelListener implements DialogInterface.OnCancelListener
{
	final PlaceSearchCallback searchCallback;
	
	SearchCancelListener(PlaceSearchCallback searchCallback)
	{
		this.searchCallback = searchCallback;
		
		return;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		this.searchCallback.sessionCallback.activity.finish();
		
		return;
	}
}
