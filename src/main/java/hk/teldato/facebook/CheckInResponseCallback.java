/*
 * Receives the result of the feed post made for a check-in and tells the user. On success the
 * activity shows a plain alert. On failure an alert titled with the check-in string shows the
 * server's error text. Either alert's button closes the dialog and the activity.
 */
package hk.teldato.facebook;

import android.app.AlertDialog;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

import hk.teldato.swedawatch.StringResources;

final class CheckInResponseCallback implements Request.Callback
{
	final CheckInClickListener clickListener;
	
	CheckInResponseCallback(CheckInClickListener clickListener)
	{
		this.clickListener = clickListener;
		
		return;
	}
	
	@Override
	public final void onCompleted(Response response)
	{
		FacebookRequestError error = response.getError();
		
		// A response with no FacebookRequestError counts as success.
		if (error == null)
		{
			this.clickListener.dialog.activity.showAlert(this.clickListener.dialog.activity.getString(StringResources.msg_checked_in), new CheckInSuccessListener(this));
		}
		else
		{
			FacebookCheckInActivity activity = this.clickListener.dialog.activity;
			String message = this.clickListener.dialog.activity.getString(StringResources.checkin);
			String details = error.getErrorMessage(); 
			AlertDialog.Builder alert = new AlertDialog.Builder(activity);
			
			alert.setTitle(message);
			alert.setMessage(details);
			alert.setNegativeButton(activity.getString(StringResources.cancel), new CheckInErrorListener(this));
			alert.create().show();
		}
		
		return;
	}
}
