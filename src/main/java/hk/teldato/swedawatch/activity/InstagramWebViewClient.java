/*
 * Watches page loads in the Instagram login web view. It sends Instagram's plain login page or
 * home page back to the OAuth authorize URL. When the callback URL is reached, it ends the
 * activity with that redirect URL.
 */
package hk.teldato.swedawatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InstagramWebViewClient extends WebViewClient {

    final SWInstagramLoginActivity activity;
    final String authUrl;
    final String callbackUrl;

    InstagramWebViewClient(SWInstagramLoginActivity activity,
            String authUrl, String callbackUrl) {

        this.activity = activity;
        this.authUrl = authUrl;
        this.callbackUrl = callbackUrl;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);

        /* Handle instagram login/logout. */
        if ((url.startsWith("https://instagram.com/accounts/login/") &&
                !url.contains("oauth")) ||
                url.equals("http://instagram.com/")) {

            // A login page without oauth in its URL, or the bare home page, is replaced by the
            // authorize URL, so the user stays in the OAuth flow.
            view.loadUrl(authUrl);
        }

        /* Handle the authentication redirect. */
        if (url.startsWith(callbackUrl)) {
            // Returns the full callback URL under AUTHENTICATION_RESULT_KEY. Its query carries the
            // authorization code for the caller to parse.
            activity.setResult(Activity.RESULT_OK,
                        new Intent().putExtra(
                            "AUTHENTICATION_RESULT_KEY", url));
            activity.finish();
        }
    }
}
