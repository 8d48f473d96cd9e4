package hk.teldato.instagram;

import android.widget.Toast;

import hk.teldato.swedawatch.model.SWPreferences;

/**
 * The manager's callback after a code exchange: tells whether a token is now kept.
 */
public final class InstagramLoginNotifier implements Runnable {
    final InstagramManager manager;

    public InstagramLoginNotifier(InstagramManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        Toast.makeText(SWPreferences.appContext, manager.accessToken != null ? "Instagram: logged in" : "failed to authenticate", Toast.LENGTH_SHORT).show();
    }
}
