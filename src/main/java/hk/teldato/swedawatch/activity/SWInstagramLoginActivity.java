/*
 * Full-screen web view activity that runs Instagram's OAuth authorize step and returns the
 * callback URL to its caller through InstagramWebViewClient. It builds the authorize URL from
 * InstagramManager's baseUrl and the client id and redirect URI passed as intent extras. While the
 * activity is bound, InstagramServiceConnection routes watch buttons and out-of-range events to
 * it.
 */
package hk.teldato.swedawatch.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import hk.teldato.ble.BleCallback;
import hk.teldato.instagram.InstagramManager;
import hk.teldato.swedawatch.service.SWService;

public class SWInstagramLoginActivity extends SWBaseActivity {

	SWService service;

	@Override
	public final SWService getService() {
		return service;
	}
	
	@Override
	protected final BleCallback getBluetoothListener() {
		return null;
	}

	@Override
	protected final ServiceConnection getServiceConnection() {
		return serviceConnection;
	}
	
	private ServiceConnection serviceConnection = 
		new InstagramServiceConnection(this);

	int state = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final WebView webView = new WebView (this);
		setContentView(webView, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// The caller must put both the client id and the callback URL into the intent extras.
		Bundle bundle = getIntent().getExtras();
		final String clientId = bundle.getString("hk.teldato.swedawatch.instagram.clientid");
		final String callbackUrl = bundle.getString("hk.teldato.swedawatch.instagram.callbackurl");
		// InstagramWebViewClient detects the redirect by prefix against this same callbackUrl
		// string, so both must stay identical.
		final String url = InstagramManager.getInstance().baseUrl + "/oauth/authorize/?response_type=code&client_id=" + clientId + "&redirect_uri=" + callbackUrl;
		
		/* Clear cookies and logout of instagram if necessary. */
		final CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
		final CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setCookie("https://instagram.com/oauth/authorize/", null);
		cookieSyncMngr.sync();

		webView.setWebViewClient(new InstagramWebViewClient(this, url, callbackUrl));
		webView.getSettings().setJavaScriptEnabled(true);
		
		final String cookie = CookieManager.getInstance().getCookie("https://instagram.com/oauth/authorize/");
		// If a sessionid cookie shows a signed-in user, the logout page loads first. Any later
		// login or home page is then sent on to the authorize URL by InstagramWebViewClient.
		if ((cookie != null) && (cookie.contains("sessionid"))) {
			webView.loadUrl("https://instagram.com/accounts/logout/");
		}
		else {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

}
