/*
 * Handles watch button events for an activity. A short bottom press starts a location request that
 * drops a pin. A long bottom press shows the find-me alert.
 */
package hk.teldato.swedawatch.buttons;

import android.app.Activity;

import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.service.SWButtonParser.SWButtonCallback;
import hk.teldato.swedawatch.service.SWButtonParser.SWButtonResponse;

public class ButtonEventHandler implements SWButtonCallback {
	
	Activity activity;
	
	public ButtonEventHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onResponse(SWButtonResponse buttonEvent) {

		
		// A short top press returns false, which leaves the event unhandled. Every other event
		// returns true, including events that trigger no action here.
		if (buttonEvent == SWButtonResponse.TopKeyShort) {
			
			return false;
			
		} else {
			if (buttonEvent == SWButtonResponse.BottomKeyShort)
				SWPreferences.startGettingLocation(new PinAddedListener(this));
			else if (buttonEvent == SWButtonResponse.BottomKeyLong) {
				UiHelper.showAlert(activity, activity.getString(StringResources.findmealert));

			}
			return true;

		}

	}

}
