/*
 * Handles the check-in button in the place list dialog. It reads the typed message and the place
 * id picked in the list from the activity, then makes sure publish_actions is granted before
 * posting.
 */
package hk.teldato.facebook;

import android.view.View;

import com.facebook.Request;

final class CheckInClickListener implements View.OnClickListener
{
	final PlaceListDialog dialog;
	
	CheckInClickListener(PlaceListDialog dialog)
	{
		this.dialog = dialog;
		
		return;
	}
	
	@Override
	public final void onClick(View buttonView)
	{
		FacebookManager facebookManager = FacebookManager.getInstance();
		FacebookCheckInActivity activity = this.dialog.activity;
		String message = this.dialog.activity.messageField.getText().toString();
		String placeId = this.dialog.activity.selectedPlaceId;
		Request.Callback callback = new CheckInResponseCallback(this);
		
		// The post runs from the status callback, so it waits until the session is open or the
		// extra permission prompt returns. CheckInResponseCallback keeps this listener so it can
		// reach the dialog and activity afterwards.
		FacebookManager.openSessionWithUI(activity, new CheckInAfterLoginCallback(facebookManager, message, placeId, callback), "publish_actions");
		
		return;
	}
}
