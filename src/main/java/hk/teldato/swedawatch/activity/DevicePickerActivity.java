/*
 * Lists devices through a DeviceListAdapter while bound to SWService, and asks the user to turn
 * Bluetooth on when it is off. The same connection object is bound in onCreate and unbound in
 * onDestroy. Scanning on the service is stopped before unbinding, and only when service has been
 * set.
 */
package hk.teldato.swedawatch.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ListView;

import hk.teldato.ble.BleCallback;
import hk.teldato.ble.BleManager;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.buttons.ClassExtensionUtil;
import hk.teldato.swedawatch.service.SWService;

public class DevicePickerActivity extends Activity {
	DeviceListAdapter deviceAdapter;
	SWService service;
	
	ViewGroup deviceContainer;
	
	String pendingPairAddress;
	
	Handler handler;

	AlertDialog alertDialog;
	
	/**
	 * The same instance must go to bindService and unbindService, or the unbind call cannot match
	 * the binding.
	 */
	private ServiceConnection serviceConnection = new DevicePickerConnection(
			this);
	
	BleCallback bluetoothListener = new DevicePickerCallback(this);
	
	
	/**
	 * The dialog cannot be cancelled, so the user has to pick the settings button or the cancel
	 * button. Each button gets its own listener, which holds this activity.
	 */
	final void showEnableBluetoothDialog() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage(StringResources.msg_turnon_bt);
		builder.setPositiveButton(getString(StringResources.setting),
				new DevicePickerSettingsListener(this));
		builder.setNegativeButton(getString(StringResources.cancel),
		new EnableBluetoothCancelListener(this));
		
		builder.create().show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutResources.activity_device_picker);

		ListView deviceList = (ListView) findViewById(IdResources.DeviceList);
		deviceAdapter = new DeviceListAdapter(this);

		deviceList.setAdapter(deviceAdapter);

		handler = new Handler();

		// Flag 0 binds without creating the service, so the connection only completes if SWService
		// is already running or is started elsewhere.
		bindService(ClassExtensionUtil.createIntent(this, SWService.class), serviceConnection,
				0);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// service stays null if the connection never completed, so the scan is stopped only after
		// this check.
		if (service != null)
			service.stopScan();
		unbindService(serviceConnection);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Ensures Bluetooth is available on the device and it is enabled. If
		// not,
		// displays a dialog requesting user permission to enable Bluetooth.
		if (!BleManager.isSupported(this)) {
			
			// Shown when BleManager reports no support. The only button is cancel, handled by a
			// listener that holds this activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setMessage("Bluetooth not supported");
			builder.setNegativeButton(getString(StringResources.cancel),
					new DevicePickerCancelListener(this));
			
			builder.create().show();
		
		}

		// This is checked on every resume, so the dialog appears again each time the user comes
		// back with Bluetooth still off.
		if (!BleManager.isBluetoothEnabled()) {
			showEnableBluetoothDialog();
		}

	}

}
