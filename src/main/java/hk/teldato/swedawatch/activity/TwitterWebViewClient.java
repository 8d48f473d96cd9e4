/*
 * Watches page loads in the Twitter login web view. When a URL starting with TwitterManager's
 * callback URL begins loading, it finishes the activity with RESULT_OK and puts that full URL
 * under AUTHENTICATION_RESULT_KEY.
 */
package hk.teldato.swedawatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hk.teldato.twitter.TwitterManager;

final class TwitterWebViewClient extends WebViewClient {

    final SWTwitterLoginActivity activity;

    TwitterWebViewClient(SWTwitterLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);

        // Checking in onPageStarted catches the redirect before the callback page has to finish
        // loading.
        if (url.startsWith(TwitterManager.getInstance().callbackUrl)) {

            activity.setResult(Activity.RESULT_OK,
                    new Intent().putExtra("AUTHENTICATION_RESULT_KEY", url));
            activity.finish();
        }
    }
}
