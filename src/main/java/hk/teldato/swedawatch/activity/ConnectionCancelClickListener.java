/*
 * Handles the cancel button in the connection dialog by cancelling the picker's alert dialog. That
 * also fires the ConnectionCancelListener registered alongside this listener.
 */
package hk.teldato.swedawatch.activity;

import android.view.View;

final class ConnectionCancelClickListener implements View.OnClickListener {

    final ConnectionCancelRunnable runnable;

    ConnectionCancelClickListener(ConnectionCancelRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(View view) {

        runnable.pairListener.adapter.activity.alertDialog
            .cancel();
    }

}
