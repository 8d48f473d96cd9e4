package hk.teldato.swedawatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class DebugSmsClickListener implements View.OnClickListener {

    final SWDebugActivity debugActivity;
    final Activity activity;

    DebugSmsClickListener(SWDebugActivity debugActivity, Activity activity) {
        this.debugActivity = debugActivity;
        this.activity = activity;
    }

    /**
     * Each click sends a local broadcast of a new Intent with action ProxySmsBroadcast. The
     * clicked view is ignored.
     */
    @Override
    public final void onClick(View view) {
        android.support.v4.content.LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(new Intent("ProxySmsBroadcast"));
    }

}
