// Stand-in for the Facebook SDK 3.x Session: Facebook's sign-in can't be had, so an open or
// permission request is granted as asked, as if the login screen came back with RESULT_OK on the
// main thread (that result arrives through onActivityResult). The token and permissions are cached
// in the SDK's SharedPreferences for openActiveSessionFromCache.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	static class AuthorizationRequest {
		final Activity activity;
		List<String> permissions = new ArrayList<>();
		StatusCallback callback;
		int requestCode = 64206;

		AuthorizationRequest(Activity activity) {
			this.activity = activity;
		}

		public void setCallback(StatusCallback callback) {
			this.callback = callback;
		}
	}

	public static final class OpenRequest extends AuthorizationRequest {
		public OpenRequest(Activity activity) {
			super(activity);
		}

		public void setPermissions(String... permissions) {
			this.permissions = Arrays.asList(permissions);
		}

		public void setRequestCode(int requestCode) {
			this.requestCode = requestCode;
		}
	}

	public static final class NewPermissionsRequest extends AuthorizationRequest {
		public NewPermissionsRequest(Activity activity, String... permissions) {
			super(activity);
			this.permissions = Arrays.asList(permissions);
		}
	}

	private static Session activeSession;

	private final Context context;
	private SessionState state = SessionState.CREATED;
	private final List<String> permissions = new ArrayList<>();
	private String accessToken;
	private AuthorizationRequest pendingRequest;

	public Session(Context context) {
		this.context = context;
	}

	private static SharedPreferences cache(Context context) {
		return context.getSharedPreferences("com.facebook.SharedPreferencesTokenCachingStrategy.DEFAULT_KEY", Context.MODE_PRIVATE);
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/** Opens a session from the cached token without login UI; null when nothing is cached. */
	public static Session openActiveSessionFromCache(Context context) {
		SharedPreferences cache = cache(context);
		if (cache.getString("token", null) == null) {
			return null;
		}
		Session session = new Session(context);
		session.accessToken = cache.getString("token", null);
		session.permissions.addAll(cache.getStringSet("permissions", new HashSet<>()));
		session.state = SessionState.OPENED;
		setActiveSession(session);
		return session;
	}

	public static boolean isPublishPermission(String permission) {
		return permission != null && (permission.startsWith("publish") || permission.startsWith("manage")
				|| permission.equals("ads_management") || permission.equals("create_event") || permission.equals("rsvp_event"));
	}

	public final boolean isOpened() {
		return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
	}

	public final List<String> getPermissions() {
		return new ArrayList<>(permissions);
	}

	public final SessionState getState() {
		return state;
	}

	public final String getAccessToken() {
		return accessToken;
	}

	public final void openForRead(OpenRequest openRequest) {
		authorize(openRequest);
	}

	public final void openForPublish(OpenRequest openRequest) {
		authorize(openRequest);
	}

	public final void requestNewReadPermissions(NewPermissionsRequest newPermissionsRequest) {
		authorize(newPermissionsRequest);
	}

	public final void requestNewPublishPermissions(NewPermissionsRequest newPermissionsRequest) {
		authorize(newPermissionsRequest);
	}

	/**
	 * Checks nothing: a new request replaces any pending one, and an open or permission request
	 * goes through in any state, whereas the SDK throws UnsupportedOperationException for a
	 * pending request, an already opened session or new permissions on a session that is not open.
	 */
	private void authorize(AuthorizationRequest request) {
		pendingRequest = request;
		new Handler(Looper.getMainLooper()).post(() -> onActivityResult(request.activity, request.requestCode, Activity.RESULT_OK, null));
	}

	/** Completes the pending login with the request code it was started with; false for any other result. */
	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		AuthorizationRequest request = pendingRequest;
		// Only the request code is matched: resultCode and data are never read, so even
		// RESULT_CANCELED opens the session, whereas the SDK fails the login on it.
		if (request == null || request.requestCode != requestCode) {
			return false;
		}
		pendingRequest = null;
		for (String permission : request.permissions) {
			if (!permissions.contains(permission)) {
				permissions.add(permission);
			}
		}
		state = isOpened() ? SessionState.OPENED_TOKEN_UPDATED : SessionState.OPENED;
		if (accessToken == null) {
			accessToken = UUID.randomUUID().toString();
		}
		cache(context).edit().putString("token", accessToken).putStringSet("permissions", new HashSet<>(permissions)).commit();
		if (request.callback != null) {
			request.callback.call(this, state, null);
		}
		return true;
	}
}
