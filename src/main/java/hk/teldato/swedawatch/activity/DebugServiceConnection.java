/*
 * Stores the bound SWService on the debug activity when binding succeeds, and sets that field back
 * to null when the service disconnects.
 */
package hk.teldato.swedawatch.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import hk.teldato.ble.LocalBinder;
import hk.teldato.swedawatch.service.SWService;

final class DebugServiceConnection implements ServiceConnection {

    final SWDebugActivity debugActivity;

    DebugServiceConnection(SWDebugActivity debugActivity) {
        this.debugActivity = debugActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder serviceBinder) {
        // The binder must be a LocalBinder wrapping an SWService, or the casts throw
        // ClassCastException.
        debugActivity.service = (SWService) ((LocalBinder) serviceBinder).service;
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        debugActivity.service = null;
    }

}
