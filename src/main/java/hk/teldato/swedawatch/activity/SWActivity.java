/*
 * Main tabbed screen that shows four fragments through a FragmentTabSwitcher and keeps SWService
 * started while it exists. onCreate starts the service, builds the tabs and registers this
 * activity with the Facebook, Twitter and Instagram managers. onDestroy clears those references
 * again. Binding follows the resume and pause cycle: resume registers the BLE callback or starts
 * and binds, and pause unbinds. Results from activities started here are passed to SocialManager.
 */
package hk.teldato.swedawatch.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.widget.Toast;

import hk.teldato.ble.BleCallback;
import hk.teldato.ble.BleManager;
import hk.teldato.facebook.FacebookManager;
import hk.teldato.instagram.InstagramManager;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.buttons.ClassExtensionUtil;
import hk.teldato.swedawatch.fragment.CameraFragment;
import hk.teldato.swedawatch.fragment.MapFragment;
import hk.teldato.swedawatch.fragment.ProximityFragment;
import hk.teldato.swedawatch.fragment.WatchFragment;
import hk.teldato.swedawatch.model.SocialManager;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.service.SWService;
import hk.teldato.swedawatch.view.FragmentTabSwitcher;
import hk.teldato.swedawatch.view.TabClickListener;
import hk.teldato.swedawatch.view.TabInfo;
import hk.teldato.twitter.TwitterManager;

import java.security.MessageDigest;

public class SWActivity extends SWBaseActivity {

	public SWService service;

	private FragmentTabSwitcher tabs;

	/**
	 * The public service field is null whenever the activity is not bound. onResume and onPause
	 * use that null to decide between binding and unbinding.
	 */
	private ServiceConnection serviceConnection = new SWServiceConnection(this);

	private BleCallback bluetoothListener = new SWDataReceiver(this);

	@Override
	public final SWService getService() {
		return service;
	}

	@Override
	protected final ServiceConnection getServiceConnection() {
		return serviceConnection;
	}

	@Override
	protected final BleCallback getBluetoothListener() {
		return bluetoothListener;
	}

	/**
	 * Starting the service before binding keeps it running after the binding is dropped. Flag 0 on
	 * its own would not create it.
	 */
	@Override
	protected final void startAndBindService() {

		Intent intent = ClassExtensionUtil.createIntent(this, SWService.class);

		startService(intent);

		bindService(intent, serviceConnection, 0);

	}

	/**
	 * This override clears the callback after unbinding and nulls service itself. It does not
	 * clear outOfRangeAction and does not call onServiceDisconnected.
	 */
	@Override
	protected final void unbindFromService() {

		unbindService(serviceConnection);

		service.clearCallback();

		// With service null, the next onResume binds again instead of only registering the
		// callback.
		service = null;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		SocialManager.getInstance();
		// Every result is handed on, whatever the request code, after the framework's own
		// handling.
		SocialManager.onActivityResult(requestCode,
				resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		// Stores the application context rather than the activity, so the static field does not
		// keep this screen alive.
		SWPreferences.appContext = this.getApplicationContext();

		// Starting a service that is already running only delivers another start request to it.
		startService(ClassExtensionUtil.createIntent(this, SWService.class));

		getActionBar().hide();

		setContentView(LayoutResources.activity_sw);

		// The four fragment classes become tabs 0 to 3 in this order, and the viewId assignments
		// below depend on that order.
		final FragmentTabSwitcher tabs = new FragmentTabSwitcher(this,
				findViewById(IdResources.TabWidget), IdResources.FrameContainer,
				ClassExtensionUtil.getExtendedClass(WatchFragment.class),
				ClassExtensionUtil.getExtendedClass(ProximityFragment.class),
				ClassExtensionUtil.getExtendedClass(MapFragment.class),
				ClassExtensionUtil.getExtendedClass(CameraFragment.class));

		tabs.tabs[0].viewId = IdResources.Button_WatchFragment;
		tabs.tabs[1].viewId = IdResources.Button_ProximityFragment;
		tabs.tabs[2].viewId = IdResources.Button_MapFragment;
		tabs.tabs[3].viewId = IdResources.Button_CameraFragment;

		// Each tab button gets a listener that holds its own index i, so a click selects tab i.
		for (int i = 0, tabCount = tabs.tabs.length; i < tabCount; i++) {
			
			TabInfo tabInfo = tabs.tabs[i];
			tabs.root.findViewById(tabInfo.viewId).setOnClickListener(
					new TabClickListener(tabs, i));
		
		}

		tabs.selectTab(0);

		// The local variable shadows the field until this line, after every tab has been wired.
		this.tabs = tabs;

		// hashes the signing certificates; the results are not used
		PackageManager pm = getPackageManager();
		try {
			
			PackageInfo info = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			for (android.content.pm.Signature signature : info.signatures) {
				
				MessageDigest md = MessageDigest.getInstance("SHA");
				
				md.update(signature.toByteArray());
				
				Base64.encodeToString(md.digest(), Base64.DEFAULT);
			
			}
		
		} catch (Exception e) {
			
			e.printStackTrace();
		
		}

		SocialManager.getInstance();
		
		// The activity references set here are cleared in onDestroy, so the managers do not keep a
		// destroyed screen.
		FacebookManager facebookManager = FacebookManager.getInstance();
		
		facebookManager.activity = this;
		TwitterManager.getInstance().activity = this;
		
		InstagramManager instagramManager = InstagramManager.getInstance();
		
		instagramManager.activity = this;
		
		// When Bluetooth is off, this screen only shows a short toast. It does not show a dialog.
		if (!BleManager.isBluetoothEnabled()) {
			
			Toast toast = Toast.makeText(this, getString(StringResources.app_name) + " - Bluetooth disabled", Toast.LENGTH_SHORT);
			toast.show();
		
		}
	
	}

	/**
	 * Nothing is inflated, so the options menu has no items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		return true;
	
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();

		SocialManager.getInstance();
		FacebookManager.getInstance().activity = null;
		
		TwitterManager.getInstance().activity = null;
		
		InstagramManager.getInstance().activity = null;
	
	}

	@Override
	protected void onNewIntent(Intent intent) {
		
		super.onNewIntent(intent);

	}

	@Override
	protected void onPause() {
		
		super.onPause();

		// super.onPause has already called unbindFromService through dynamic dispatch when a
		// service was bound, and that call nulls service. This check therefore normally finds
		// null.
		if (service != null)
			unbindFromService();
	
	}

	@Override
	protected void onResume() {
		
		super.onResume();

		// getMainLooper makes the service deliver BLE callbacks on the UI thread.
		if (service != null)
			service.setCallback(bluetoothListener, getMainLooper());
		else
			startAndBindService();
	
	}

}
