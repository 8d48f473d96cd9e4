/*
 * Connects the mail account screen to SWService. Binding stores the service and routes watch
 * button presses and out-of-range handling to this activity. Unbinding clears only the activity's
 * service field.
 */
package hk.teldato.swedawatch.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import hk.teldato.ble.LocalBinder;
import hk.teldato.swedawatch.buttons.ButtonEventHandler;
import hk.teldato.swedawatch.buttons.UiHelper;
import hk.teldato.swedawatch.service.SWService;

final class MailAccountServiceConnection implements ServiceConnection {

    final MailAccountActivity activity;

    MailAccountServiceConnection(MailAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName className,
            IBinder serviceBinder) {

        final SWService service = (SWService)
                ((LocalBinder) serviceBinder).service;
        activity.service = service;
        // Overwrites the handler the service held for any earlier screen. This stays in place
        // after a disconnect until another screen binds.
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
