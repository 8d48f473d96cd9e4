/*
 * Help screen that pages through four reference images in a ViewPager and keeps the action bar
 * title set to the help string. It takes part in the base class's service binding but gives no BLE
 * callback. As an InstructionFragmentListener, it sets the title again when a fragment reports
 * that it was destroyed.
 */
package hk.teldato.swedawatch.activity;

import android.app.ActionBar;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import hk.teldato.ble.BleCallback;
import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.fragment.InstructionFragment.InstructionFragmentListener;
import hk.teldato.swedawatch.service.SWService;

public class SWHelpActivity extends SWBaseActivity implements InstructionFragmentListener {
	ViewPager pager;
	PagerAdapter pagerAdapter;
	Integer[] iconIds;
	ImageView[] indicators;
	SWService service;
	private ServiceConnection serviceConnection = new HelpServiceConnection(
			this);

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
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutResources.activity_help);

		// indicators is sized from this array, one slot per page (four here), and its elements
		// start as null.
		iconIds = new Integer[] {DrawableResources.ref_bg1, DrawableResources.ref_bg2,
				DrawableResources.ref_bg3, DrawableResources.ref_bg4 };
		indicators = new ImageView[iconIds.length];

		// Both arrays are set before the adapter, which receives this activity, is built and
		// attached.
		pagerAdapter = new HelpPagerAdapter(this);

		pager = (ViewPager) findViewById(IdResources.viewPager);
		pager.setAdapter(pagerAdapter);

	}


	@Override
	protected void onResume() {
		super.onResume();
		// Runs after the base class has bound to the service or registered with it again.
		getActionBar().setTitle(getString(StringResources.help));

	}

	@Override
	public final void onFragmentDestroyed() {
		
		ActionBar actionBar = getActionBar();

		// getActionBar returns null when the theme has no action bar, so the title is only set
		// when one exists.
		if (actionBar != null) {
			
			actionBar.setTitle(getString(StringResources.help));

		}
	
	}

	
}
