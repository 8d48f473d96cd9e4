/*
 * Session status callback that carries an activity and a location. Once the Facebook session is
 * open, it asks FacebookManager to check in at that location and passes result and error callbacks
 * that report on the same activity.
 */
package hk.teldato.swedawatch.buttons;

import android.app.Activity;
import android.location.Location;

import com.facebook.Session;
import com.facebook.SessionState;

import hk.teldato.facebook.FacebookManager;

final class FacebookSessionCallback implements Session.StatusCallback {
	final Activity activity;
	final Location location;
	
	
	FacebookSessionCallback(Activity activity,Location location) {
		this.activity = activity;
		this.location = location;
	}

	/**
	 * A null or unopened session is ignored. Each call with an open session sends a new check-in.
	 */
	@Override
	public final void call(final Session session,SessionState state, Exception exception) {
		// check in only once the session is open
		if (session != null && session.isOpened()) {
			FacebookManager.getInstance().checkInAtLocation(
					
					new CheckInRequestCallback(this), location,
					new CheckInErrorCallback(this));
			
			
		}
	}
	
}
