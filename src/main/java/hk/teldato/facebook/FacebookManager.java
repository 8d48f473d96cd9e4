/*
 * Central helper for Facebook SDK sessions and Graph requests, used by the check-in and
 * feed-polling code. Sessions are opened either through openSessionWithUI, which handles login or
 * extra permissions with UI, or through openSessionFromCache, which shows no UI. Both report to a
 * StatusCallback, and those callbacks then build requests here: place searches, the feed post for
 * a check-in, and one-item polls of inbox, feed and home. Most members are static and work on the
 * SDK's active session. The instance from getInstance exists for callbacks that take a manager.
 */
package hk.teldato.facebook;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import hk.teldato.swedawatch.model.SWPreferences;

public final class FacebookManager
{
	/**
	 * Created lazily by getInstance.
	 */
	private static FacebookManager instance = null;
	
	public Activity activity;
	
	private FacebookManager()
	{
		return;
	}
	
	/**
	 * Builds a Graph search for places within 1000 metres of the coordinate but does not send it.
	 * It returns up to limit results with the name and category fields, and callers also read each
	 * result's id. The caller must call executeAsync.
	 */
	public static Request newPlaceSearchRequest(Session session, int limit, LatLng coordinate, Request.Callback callback)
	{
		Bundle parameters = new Bundle();
		
		// Six decimals of degrees, e.g. "22.279600,114.158800". Locale.ENGLISH keeps a dot decimal
		// separator so the comma still splits the pair.
		parameters.putString("center", String.format(Locale.ENGLISH, "%f,%f", coordinate.latitude, coordinate.longitude));
		parameters.putInt("distance", 1000);
		parameters.putString("type", "place");
		parameters.putInt("limit", limit);
		parameters.putString("fields", "name, category");
		
		return new Request(session, "search", parameters, null, callback);
	}
	
	/**
	 * synchronized, so two threads calling it for the first time at once cannot each create an
	 * instance.
	 */
	public static synchronized FacebookManager getInstance()
	{
		if (FacebookManager.instance == null)
		{
			FacebookManager.instance = new FacebookManager();
		}
		
		return FacebookManager.instance;
	}
	
	public static void openPublishSession(Activity activity, StatusCallback callback)
	{
		FacebookManager.openSessionWithUI(activity, callback, "publish_actions");
		
		return;
	}
	
	/**
	 * If the active session is open, only missing permissions are requested: when any listed
	 * permission is absent, all of them are asked for together; otherwise the callback runs at
	 * once with the current state. With no open session, a new one is opened with all the
	 * permissions and becomes active. The first permission decides between publish and read, so
	 * one call should not mix the two kinds. permissions needs at least one entry, because
	 * permissions[0] is read.
	 */
	public static void openSessionWithUI(Activity activity, StatusCallback callback, String... permissions)
	{
		Session session = Session.getActiveSession();
		
		if (session != null && session.isOpened())
		{
			List<String> currentPermissions = session.getPermissions();
			List<String> requiredPermissions = Arrays.asList(permissions);
			
			if (!currentPermissions.containsAll(requiredPermissions))
			{
				Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(activity, permissions);
				
				if (callback != null)
				{
					newPermissionsRequest.setCallback(callback);
				}
				
				if (Session.isPublishPermission(permissions[0]))
				{
					session.requestNewPublishPermissions(newPermissionsRequest);
				}
				else
				{
					session.requestNewReadPermissions(newPermissionsRequest);
				}
			}
			else if (callback != null)
			{
				callback.call(session, session.getState(), null);
			}
		}
		else
		{
			// Built on the application context; the Activity only drives the login UI through the
			// open request.
			session = new Session(SWPreferences.appContext);
			
			if (Session.isPublishPermission(permissions[0]))
			{
				session.openForPublish(createOpenRequest(activity, callback, permissions));
			}
			else
			{
				session.openForRead(createOpenRequest(activity, callback, permissions));
			}
			
			// Made active right after the open call, so getActiveSession in checkIn and in later
			// calls returns this session.
			Session.setActiveSession(session);
		}
		
		return;
	}
	
	/**
	 * Opens without UI by reusing an open active session or loading a cached token. The callback
	 * runs synchronously either way, with CLOSED when nothing is cached, so callback must not be
	 * null.
	 */
	public static void openSessionFromCache(StatusCallback callback)
	{
		Session session = Session.getActiveSession();
		
		if (session != null && session.isOpened())
		{
			// do nothing
		}
		else
		{
			session = Session.openActiveSessionFromCache(SWPreferences.appContext);
			Session.setActiveSession(session);
		}
		
		if (session == null)
		{
			callback.call(session, SessionState.CLOSED, null);
		}
		else
		{
			callback.call(session, session.getState(), null);
		}
		
		return;
	}
	
	/**
	 * Posts the message with the place id to the user's feed using the active session, which must
	 * already exist with publish permission. The result arrives asynchronously on callback.
	 */
	static void checkIn(String message, String placeId, Request.Callback callback)
	{
		Session session = Session.getActiveSession();
		Bundle parameters = new Bundle();
		
		parameters.putString("message", message);
		parameters.putString("place", placeId);
		new StringBuilder("FacebookManager checkIn - session.getAccessToken(): ").append(session.getAccessToken());
		new Request(session, "me/feed", parameters, HttpMethod.POST, callback).executeAsync();
		
		return;
	}
	
	private static Session.OpenRequest createOpenRequest(Activity activity, StatusCallback callback, String... permissions)
	{
		Session.OpenRequest openRequest = new Session.OpenRequest(activity);
		
		openRequest.setPermissions(permissions);
		openRequest.setCallback(callback);
		openRequest.setRequestCode(64206);
		
		return openRequest;
	}
	
	/**
	 * Background check-in: converts the location to a LatLng and uses only a cached session.
	 * LocationSessionCallback then searches one place and posts there. errorCallback may be null,
	 * and then failures are not reported to the caller.
	 */
	public final void checkInAtLocation(Request.Callback callback, Location location, MessageCallback errorCallback)
	{
		LatLng coordinate = new LatLng(location.getLatitude(), location.getLongitude());

		FacebookManager.openSessionFromCache(new LocationSessionCallback(this, coordinate, callback, errorCallback));
		
		return;
	}
	
	/**
	 * Polls one endpoint for the updated_time of a single item. Any requestType other than INBOX
	 * or FEED falls back to me/home. FeedUpdateCallback compares that time with the one stored
	 * under key and sends action when it is newer.
	 */
	final void fetchLastUpdateTime(Session session, int requestType)
	{
		String url;
		String key;
		String action;
		
		if (requestType == RequestType.INBOX)
		{
			url = "me/inbox";
			key = "SP_KEY_FACEBOOK_INBOX_LAST_UPDATE_TIME";
			action = "FBInboxBroadCast";
		}
		else if (requestType == RequestType.FEED)
		{
			url = "me/feed";
			key = "SP_KEY_FACEBOOK_FEED_LAST_UPDATE_TIME";
			action = "FBFeedBroadCast";
		}
		else
		{
			url = "me/home";
			key = "SP_KEY_FACEBOOK_HOME_LAST_UPDATE_TIME";
			action = "FBHomeBroadCast";
		}
		
		// The Z in the pattern parses numeric offsets such as +0000 in Graph timestamps.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		Request request;
		
		Bundle params = new Bundle();
		
		params.putString("fields", "updated_time");
		// Asks for just one item, the one FeedUpdateCallback reads at index 0.
		params.putInt("limit", 1);
		request = new Request(session, url, params, null, new FeedUpdateCallback(this, dateFormat, key, url, action));
		request.executeAsync();
		
		return;
	}
}
