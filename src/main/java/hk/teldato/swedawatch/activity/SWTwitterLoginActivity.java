/*
 * Full-screen web view activity for Twitter sign-in. It loads the authentication URL of the
 * request token passed in the intent, and TwitterWebViewClient ends it with the callback URL once
 * Twitter redirects there.
 */
package hk.teldato.swedawatch.activity;

import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import hk.teldato.ble.BleCallback;
import hk.teldato.swedawatch.service.SWService;

import twitter4j.auth.RequestToken;

public class SWTwitterLoginActivity extends SWBaseActivity {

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
	
	/**
	 * TwitterServiceConnection hooks this screen's button handling into the service when bound.
	 */
	private ServiceConnection serviceConnection = 
		new TwitterServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final WebView webView = new WebView (this);
		setContentView(webView, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		Bundle bundle = getIntent().getExtras();
		final RequestToken requestToken = (RequestToken) bundle.getSerializable("KEY_REQUEST_TOKEN");
		webView.setWebViewClient(new TwitterWebViewClient(this));
		// Without a request token, it cancels at once with a short toast and loads nothing.
		if (requestToken == null) {
			setResult(RESULT_CANCELED);
			Toast.makeText(this, "failed to authenticate", Toast.LENGTH_SHORT).show();
			finish();
		}
		else {
			webView.loadUrl(requestToken.getAuthenticationURL());
		}
	}

}
