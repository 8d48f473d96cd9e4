/*
 * Location callback for dropping a pin. With a location, it saves a Pin, shows an alert and
 * records a DropPin alert. If auto check-in is enabled, it also opens a Facebook publish session
 * that checks in at the same spot. A null location shows a dialog saying that no location is
 * available.
 */
package hk.teldato.swedawatch.buttons;

import android.app.Activity;
import android.location.Location;

import hk.teldato.facebook.FacebookManager;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.database.model.Alert;
import hk.teldato.swedawatch.database.model.OthersAlertType;
import hk.teldato.swedawatch.database.model.Pin;
import hk.teldato.swedawatch.model.LocationCallback;
import hk.teldato.swedawatch.model.SWPreferences;

final class PinAddedListener implements LocationCallback {
	
	final ButtonEventHandler parent;
	

	PinAddedListener(ButtonEventHandler parent) {
		this.parent = parent;
	}

	@Override
	public final void onLocationReceived(Location location) {
		
		if (location != null) {
			
			new Pin(location.getLatitude(), location.getLongitude()).save();
			
			UiHelper.showAlert(parent.activity,
					parent.activity.getString(StringResources.pinadded));

			hk.teldato.swedawatch.database.model.Alert.insert(OthersAlertType.DropPin);

			// Defaults to false, so a check-in happens only when the preference has been stored as
			// true.
			boolean isFacebookAutoCheckin = SWPreferences.getBoolean("SP_KEY_FACEBOOK_AUTO_CHECKIN", false);

			if (isFacebookAutoCheckin) {
				
				Activity activity = parent.activity;
				// The session callback gets the same location that was saved as the pin.
				FacebookManager.openPublishSession(activity,new FacebookSessionCallback(activity, location));
				
			}
		} else {
			
			UiHelper.showMessageDialog(parent.activity,
					parent.activity.getString(StringResources.addpin),
					parent.activity.getString(StringResources.msg_no_location));

		}

	}

}
