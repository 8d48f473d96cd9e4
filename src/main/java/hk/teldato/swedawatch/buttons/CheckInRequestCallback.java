/*
 * Reports a Facebook check-in on the parent callback's activity. A response without an error shows
 * the checked-in alert. Otherwise a check-in dialog shows Facebook's error message.
 */
package hk.teldato.swedawatch.buttons;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

import hk.teldato.swedawatch.StringResources;

final class CheckInRequestCallback implements Request.Callback {
	
	final FacebookSessionCallback parent;
	
	
	CheckInRequestCallback(FacebookSessionCallback parent) {
		this.parent=parent;
	}

	

	@Override
	public final void onCompleted(Response response) {



		FacebookRequestError error = response.getError();

		if(error == null) {
			UiHelper.showAlert(parent.activity,
					parent.activity.getString(StringResources.msg_checked_in));
		} else {
			UiHelper.showMessageDialog(parent.activity,
					parent.activity.getString(StringResources.checkin),
					error.getErrorMessage());
		}
	
	}
	
}
