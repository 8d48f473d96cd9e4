/*
 * Opens the Twitter login screen from the manager's activity with the request token attached; the
 * result comes back to that activity under request code 0x1234.
 */
package hk.teldato.twitter;

import android.content.Intent;

import hk.teldato.swedawatch.activity.SWTwitterLoginActivity;
import hk.teldato.swedawatch.model.SWPreferences;

final class LoginLauncher implements Runnable {
    final TwitterManager manager;

    LoginLauncher(TwitterManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(SWPreferences.appContext, SWTwitterLoginActivity.class);
        intent.putExtra("KEY_REQUEST_TOKEN", manager.requestToken);
        manager.activity.startActivityForResult(intent, 0x1234);
    }
}
