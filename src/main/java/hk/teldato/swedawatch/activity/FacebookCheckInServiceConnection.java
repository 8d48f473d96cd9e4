/*
 * On binding, stores the SWService on the Facebook check-in activity and installs this screen's
 * button handler and out-of-range action on the service. Unbinding only clears the activity's
 * reference.
 */
package hk.teldato.swedawatch.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import hk.teldato.ble.LocalBinder;
import hk.teldato.swedawatch.buttons.UiHelper;
import hk.teldato.swedawatch.service.SWService;

final class FacebookCheckInServiceConnection implements ServiceConnection {

    final SWFacebookCheckInActivity facebookActivity;

    FacebookCheckInServiceConnection(SWFacebookCheckInActivity activity) {
        facebookActivity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName className,
            IBinder serviceBinder) {

        final SWService service = (SWService)
                ((LocalBinder) serviceBinder).service;
        facebookActivity.service = service;
        // These are fields of the shared service, so they replace whatever a previously bound
        // screen installed. They are not reset when the service disconnects.
        facebookActivity.service.buttonCallback =
                new FacebookButtonHandler(this, facebookActivity);
        facebookActivity.service.outOfRangeAction =
                UiHelper.getActivityRunnable(facebookActivity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {

        facebookActivity.service = null;
    }
}
