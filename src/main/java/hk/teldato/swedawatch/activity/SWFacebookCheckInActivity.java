/*
 * Extends the Facebook check-in screen so that it is bound to SWService while visible. It closes
 * after the first activity result it receives. On pause it clears the service's button callback
 * and out-of-range action before unbinding, so the service keeps no handlers into this screen.
 */
package hk.teldato.swedawatch.activity;

import android.content.Intent;
import android.content.ServiceConnection;

import hk.teldato.facebook.FacebookCheckInActivity;
import hk.teldato.swedawatch.buttons.ClassExtensionUtil;
import hk.teldato.swedawatch.service.SWService;

public class SWFacebookCheckInActivity extends FacebookCheckInActivity {

	SWService service;

	ServiceConnection serviceConnection = new FacebookCheckInServiceConnection(
			this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);

		// Finishes whatever the request or result code was, once the parent class has processed
		// the result.
		finish();
	
	}

	@Override
	protected void onPause() {
		
		super.onPause();

		if (service != null) {
			
			service.buttonCallback = null;
			service.outOfRangeAction = null;
		
		}
		unbindService(serviceConnection);
	
	}

	@Override
	protected void onResume() {
		
		super.onResume();

		bindService(ClassExtensionUtil.createIntent(this, SWService.class),
				serviceConnection, 0);
	
	}

}
