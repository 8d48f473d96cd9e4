/*
 * Reports a Facebook check-in result as a notification instead of a dialog, so it works from a
 * plain Context. Success shows the checked-in text. Failure shows the cannot-check-in text, then "
 * - ", then Facebook's error message.
 */
package hk.teldato.swedawatch.buttons;

import android.content.Context;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

import hk.teldato.swedawatch.StringResources;

public final class ServiceCheckInCallback implements Request.Callback {

	final Context context;

	public ServiceCheckInCallback(Context context) {
		this.context = context;
	}

	@Override
	public final void onCompleted(Response response) {

		FacebookRequestError error = response.getError();

		if (error == null) {

			UiHelper.showNotificationWithSound(context,
					context.getString(StringResources.msg_checked_in), false);

		} else {

			UiHelper.showNotificationWithSound(context,
					context.getString(StringResources.msg_cannot_checkin) + " - "
							+ error.getErrorMessage(), false);

		}

	}

}
