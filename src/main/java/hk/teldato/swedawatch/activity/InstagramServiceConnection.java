/*
 * Binds the Instagram login screen to SWService. On connect it stores the service and makes this
 * screen the target of watch button presses and of the out-of-range action. On disconnect it drops
 * only the activity's reference.
 */
package hk.teldato.swedawatch.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import hk.teldato.ble.LocalBinder;
import hk.teldato.swedawatch.buttons.ButtonEventHandler;
import hk.teldato.swedawatch.buttons.UiHelper;
import hk.teldato.swedawatch.service.SWService;

final class InstagramServiceConnection implements ServiceConnection {

    final SWInstagramLoginActivity activity;

    InstagramServiceConnection(SWInstagramLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName className,
            IBinder serviceBinder) {

        final SWService service = (SWService)
                ((LocalBinder) serviceBinder).service;
        activity.service = service;
        // Replaces the button callback installed by any previously bound screen. UiHelper supplies
        // the out-of-range runnable for this activity.
        activity.service.buttonCallback =
                new ButtonEventHandler(activity);
        activity.service.outOfRangeAction =
            UiHelper.getActivityRunnable(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {

        activity.service = null;
    }
}
