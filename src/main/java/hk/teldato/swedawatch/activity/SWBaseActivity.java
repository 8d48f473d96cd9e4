/*
 * Base for screens that work with SWService. Subclasses supply the service, the connection and the
 * BLE callback. The base ties the binding to the resume and pause cycle. On resume, it points the
 * social managers at this activity and either gives an existing service the callback and an
 * out-of-range action, or starts and binds. On pause, it clears those and unbinds.
 */
package hk.teldato.swedawatch.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import hk.teldato.ble.BleCallback;
import hk.teldato.facebook.FacebookManager;
import hk.teldato.instagram.InstagramManager;
import hk.teldato.swedawatch.buttons.ClassExtensionUtil;
import hk.teldato.swedawatch.buttons.FontInflaterFactory;
import hk.teldato.swedawatch.buttons.UiHelper;
import hk.teldato.swedawatch.service.SWService;
import hk.teldato.twitter.TwitterManager;

public abstract class SWBaseActivity extends FragmentActivity {

	public abstract SWService getService();

	protected abstract ServiceConnection getServiceConnection();

	protected abstract BleCallback getBluetoothListener();

	protected void startAndBindService() {

		// start SWService
		Intent intent = ClassExtensionUtil.createIntent(this, SWService.class);
		
		startService(intent);

		// bind to SWService
		bindService(intent, getServiceConnection(), 0);

	}

	/**
	 * Callers must make sure getService is non-null. onServiceDisconnected is called by hand
	 * because Android does not call it after an explicit unbindService.
	 */
	protected void unbindFromService() {

		getService().clearCallback();
		getService().outOfRangeAction = null;
		unbindService(getServiceConnection());
		getServiceConnection().onServiceDisconnected(null);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The factory is set before super.onCreate so that views inflated during creation already
		// pass through it. A LayoutInflater accepts setFactory only once.
		getLayoutInflater().setFactory(new FontInflaterFactory());
		super.onCreate(savedInstanceState);
	
	}

	@Override
	protected void onPause() {
		
		super.onPause();

		if (getService() != null)
			unbindFromService();
	
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		
		FacebookManager facebookManager = FacebookManager.getInstance();
		facebookManager.activity = this;
		
		TwitterManager.getInstance().activity = this;
		
		InstagramManager.getInstance().activity = this;


		if (getService() != null) {
			
			getService().setCallback(getBluetoothListener(), getMainLooper());
			// The out-of-range action is a Runnable from UiHelper tied to this activity.
			// unbindFromService sets it back to null.
			getService().outOfRangeAction = UiHelper.getActivityRunnable(this);
		
		} else {
			
			startAndBindService();
		
		}

	}

}
