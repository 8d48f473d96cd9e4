/*
 * Defers the check-in post until the login or permission step started by the check-in button
 * finishes, then hands the captured message, place id and response callback to
 * FacebookManager.checkIn.
 */
package hk.teldato.facebook;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

final class CheckInAfterLoginCallback implements Session.StatusCallback
{
	final FacebookManager manager;
	
	final String message;
	final String placeId;
	final Request.Callback callback;
	
	CheckInAfterLoginCallback(FacebookManager facebookManager, String message, String placeId, Request.Callback callback)
	{
		this.manager = facebookManager;
		
		this.message = message;
		this.placeId = placeId;
		this.callback = callback;
		
		return;
	}
	
	@Override
	public final void call(Session session, SessionState sessionState, Exception exception)
	{
		// Runs for whatever state the session reached. checkIn reads the active session itself, so
		// the arguments passed in are not used here.
		FacebookManager.checkIn(this.message, this.placeId, this.callback);
		
		return;
	}
}
