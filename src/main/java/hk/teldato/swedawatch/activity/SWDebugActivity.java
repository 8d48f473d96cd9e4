/*
 * Debug screen that wires five buttons to listener objects. Each listener receives this activity,
 * and four of them also receive it as a Context. The service is bound on every resume and unbound
 * on every pause, so the binding only exists while the screen is in the foreground.
 */
package hk.teldato.swedawatch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;

import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.buttons.ClassExtensionUtil;
import hk.teldato.swedawatch.service.SWService;

public class SWDebugActivity extends Activity {

	SWService service;

	private ServiceConnection serviceConnection = new DebugServiceConnection(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		// The same activity again, passed to the listeners as a separate Context argument.
		Activity context = this;

		setContentView(LayoutResources.activity_debug);

		findViewById(IdResources.Post)
				.setOnClickListener(new HomeBroadcastListener(this, context));

		findViewById(IdResources.Call).setOnClickListener(
				new ProxyMissedCallListener(this, context));

		findViewById(IdResources.Message).setOnClickListener(
				new ProxyMailUpdateListener(this, context));

		findViewById(IdResources.Chat).setOnClickListener(
				new DebugSmsClickListener(this, context));

		findViewById(IdResources.RefreshCal).setOnClickListener(
				new RefreshCalendarClickListener(this));

	}

	@Override
	protected void onPause() {
		
		super.onPause();

		// Pairs with the bind in onResume. Every pause expects a matching earlier resume.
		unbindService(serviceConnection);
	
	}

	@Override
	protected void onResume() {
		
		super.onResume();

		// Flag 0 binds without creating the service. It connects only if SWService is already
		// running.
		bindService(ClassExtensionUtil.createIntent(this, SWService.class),
				serviceConnection, 0);
	
	}

}
