/*
 * Handles cancelling of the connection dialog. It asks the service to disconnect the address whose
 * pair button was pressed, then refreshes the device list so the rows show the new state.
 */
package hk.teldato.swedawatch.activity;

import android.content.DialogInterface;

final class ConnectionCancelListener implements DialogInterface.OnCancelListener {

    final ConnectionCancelRunnable runnable;

    ConnectionCancelListener(ConnectionCancelRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {

        runnable.pairListener.adapter.activity.service
            .disconnectDevice(runnable.pairListener.address);
        runnable.pairListener.adapter.notifyDataSetChanged();
    }

}
