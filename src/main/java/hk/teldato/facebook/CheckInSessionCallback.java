/*
 * First step of the interactive check-in: once the publish session is open, searches up to 20
 * places near the coordinate and passes the results to PlaceSearchCallback, which builds the place
 * list.
 */
package hk.teldato.facebook;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.google.android.gms.maps.model.LatLng;

final class CheckInSessionCallback implements Session.StatusCallback
{
	final FacebookCheckInActivity activity;
	final LatLng coordinate;
	
	CheckInSessionCallback(FacebookCheckInActivity activity, LatLng coordinate)
	{
		this.activity = activity;
		this.coordinate = coordinate;
		
		return;
	}
	
	@Override
	public final void call(Session session, SessionState sessionState, Exception exception)
	{
		Request request;
		
		// Closed, opening or failed session states do nothing here.
		if (session != null && session.isOpened())
		{
			request = FacebookManager.newPlaceSearchRequest(session, 20, this.coordinate, new PlaceSearchCallback(this));
			request.executeAsync();
		}
		
		return;
	}
}
