/*
 * Attaches the Twitter login screen to SWService. On connect it records the service and directs
 * button events and out-of-range handling to this activity. On disconnect it nulls only the
 * activity's reference.
 */
package hk.teldato.swedawatch.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import hk.teldato.ble.LocalBinder;
import hk.teldato.swedawatch.buttons.ButtonEventHandler;
import hk.teldato.swedawatch.buttons.UiHelper;
import hk.teldato.swedawatch.service.SWService;

final class TwitterServiceConnection implements ServiceConnection {

    final SWTwitterLoginActivity activity;

    TwitterServiceConnection(SWTwitterLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName className,
            IBinder serviceBinder) {

        final SWService service = (SWService)
                ((LocalBinder) serviceBinder).service;
        activity.service = service;
        // The previous screen's handler on the shared service is replaced here and is not restored
        // afterwards.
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
