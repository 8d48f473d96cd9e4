package hk.teldato.swedawatch.model;

import android.location.Location;

/**
 * Receives the result of SWPreferences.startGettingLocation: a fix, or null when none came.
 */
public interface LocationCallback {
	void onLocationReceived(Location location);
}
