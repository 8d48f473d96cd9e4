/*
 * Continues checkInAtLocation once the cached session is resolved. An open session starts a
 * one-result place search at the coordinate, handled by NearbySearchCallback, which reads the
 * caller's callback and errorCallback from this object. Otherwise errorCallback, if set, gets the
 * not-connected message.
 */
package hk.teldato.facebook;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.google.android.gms.maps.model.LatLng;

import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.model.SWPreferences;

final class LocationSessionCallback implements Session.StatusCallback
{
	final FacebookManager manager;
	
	final LatLng coordinate;
	final Request.Callback callback;
	/**
	 * May be null; each use checks it first.
	 */
	final MessageCallback errorCallback;
	
	LocationSessionCallback(FacebookManager manager, LatLng coordinate, Request.Callback callback, MessageCallback errorCallback)
	{
		this.manager = manager;
		
		this.coordinate = coordinate;
		this.callback = callback;
		this.errorCallback = errorCallback;
		
		return;
	}
	
	@Override
	public final void call(Session session, SessionState sessionState, Exception exception)
	{
		Request request;
		
		if (session != null && session.isOpened())
		{
			request = FacebookManager.newPlaceSearchRequest(session, 1, this.coordinate, new NearbySearchCallback(this));
			request.executeAsync();
		}
		else if (this.errorCallback != null)
		{
			this.errorCallback.onMessage(SWPreferences.appContext.getString(StringResources.msg_not_connect_to_fb));
		}
		
		return;
	}
}
