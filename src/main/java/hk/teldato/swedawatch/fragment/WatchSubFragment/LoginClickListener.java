package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import hk.teldato.facebook.FacebookManager;
import hk.teldato.facebook.FacebookSessionCallback;
import hk.teldato.instagram.InstagramManager;
import hk.teldato.swedawatch.activity.SWInstagramLoginActivity;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.twitter.TwitterManager;

/**
 * Row 0 opens a Facebook session with the read permissions its feed alerts need; row 1 logs in to Twitter (a kept token is verified, else the login screen opens); row 2 opens
 * the Instagram login screen when no token is kept. Both results reach SocialManager through
 * SWActivity.
 */
class LoginClickListener implements View.OnClickListener {
    final int position;

    LoginClickListener(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position == 0) {
            FacebookManager.openSessionWithUI((Activity) v.getContext(),
                    new FacebookSessionCallback(FacebookManager.getInstance()), "read_stream", "read_mailbox");
        } else if (position == 1) {
            TwitterManager.getInstance().login(null);
        } else if (SWPreferences.getString("SP_KEY_INSTAGRAM_ACCESS_TOKEN", null) == null) {
            InstagramManager manager = InstagramManager.getInstance();
            Intent intent = new Intent(SWPreferences.appContext, SWInstagramLoginActivity.class);
            intent.putExtra("hk.teldato.swedawatch.instagram.clientid", manager.clientId);
            intent.putExtra("hk.teldato.swedawatch.instagram.callbackurl", manager.callbackUrl);
            manager.activity.startActivityForResult(intent, 0x1235);
        }
    }
}
