/*
 * Shows a notification with the cannot-check-in text followed by " - " and the message from
 * FacebookManager, using only a Context.
 */
package hk.teldato.swedawatch.buttons;

import android.content.Context;

import hk.teldato.facebook.MessageCallback;
import hk.teldato.swedawatch.StringResources;

public final class ServiceCheckInErrorCallback implements MessageCallback {
	
	final Context context;
	
	public ServiceCheckInErrorCallback(Context context) {
		this.context =context;
	}
	
	@Override
	public final void onMessage(String message) {
	

		UiHelper.showNotificationWithSound(
				context,
				context.getString(StringResources.msg_cannot_checkin) + " - " + message,
				false);

	}
}
