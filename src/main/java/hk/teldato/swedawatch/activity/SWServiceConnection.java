/*
 * Links the screen to its background service. On connect it unwraps the binder into the service
 * instance and stores it on the activity. On disconnect it clears that field back to null.
 */
package hk.teldato.swedawatch.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import hk.teldato.ble.LocalBinder;
import hk.teldato.swedawatch.service.SWService;
import hk.teldato.swedawatch.buttons.UiHelper;

final class SWServiceConnection implements ServiceConnection {

	final SWActivity activity;

	SWServiceConnection(SWActivity activity) {
		this.activity = activity;
	}
	
	@Override
	final public void onServiceConnected(ComponentName className, IBinder service) {
		// The cast only works for a LocalBinder whose service is an SWService; any other binder
		// throws ClassCastException.
		this.activity.service = (SWService) ((LocalBinder) service).service;
		// Each new connection gives the service a fresh out-of-range action built from this
		// activity.
		this.activity.service.outOfRangeAction = UiHelper.getActivityRunnable(this.activity);
	}

	@Override
	final public void onServiceDisconnected(ComponentName name) {
		this.activity.service = null;
	}
}
