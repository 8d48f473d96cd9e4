/*
 * When run, opens the main SWActivity and finishes the splash screen, so pressing back from the
 * main screen does not return to it.
 */
package hk.teldato.swedawatch.activity;

import android.content.Intent;

final class SplashStartRunnable implements Runnable {

    final SplashActivity activity;

    SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        /* Start the application. */
        Intent intent = new Intent(activity, SWActivity.class);
        activity.startActivity(intent);

        /* Quit the splash screen. */
        activity.finish();
    }

}
