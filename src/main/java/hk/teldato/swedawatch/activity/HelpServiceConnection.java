/*
 * On binding, keeps the SWService on the help activity and points the service's button callback
 * and out-of-range action at this screen, using the stock ButtonEventHandler. On unbinding, only
 * the activity's reference is cleared.
 */
package hk.teldato.swedawatch.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import hk.teldato.ble.LocalBinder;
import hk.teldato.swedawatch.buttons.ButtonEventHandler;
import hk.teldato.swedawatch.buttons.UiHelper;
import hk.teldato.swedawatch.service.SWService;

final class HelpServiceConnection implements ServiceConnection {

    final SWHelpActivity helpActivity;

    HelpServiceConnection(SWHelpActivity activity) {
        helpActivity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName className,
            IBinder serviceBinder) {

        final SWService service = (SWService)
                ((LocalBinder) serviceBinder).service;
        helpActivity.service = service;
        // The callback and action are fields of the shared service, so the screen that binds last
        // takes over button handling. They stay in place after a disconnect.
        helpActivity.service.buttonCallback =
                new ButtonEventHandler(helpActivity);
        helpActivity.service.outOfRangeAction =
                UiHelper.getActivityRunnable(helpActivity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {

        helpActivity.service = null;
    }
}
