/*
 * Runs five seconds after a connection attempt starts, once PairButtonClickListener has posted it.
 * If the connection dialog is still up, it shows the dialog's cancel button and links cancelling
 * the dialog to a disconnect.
 */
package hk.teldato.swedawatch.activity;

import android.view.View;
import android.widget.Button;

import hk.teldato.swedawatch.IdResources;

final class ConnectionCancelRunnable implements Runnable {

    final PairButtonClickListener pairListener;

    ConnectionCancelRunnable(PairButtonClickListener pairListener) {
        this.pairListener = pairListener;
    }

    @Override
    public final void run() {

        // If service discovery already dismissed the dialog, nothing changes.
        // DialogDismissListener also removes this runnable from the handler when the dialog is
        // dismissed.
        if (pairListener.adapter.activity.alertDialog.isShowing()) {

            /* Show the cancel button. */
            final Button cancelButton = (Button)
                    pairListener.adapter.activity.deviceContainer
                        .findViewById(IdResources.Button_ConnectionCancel);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(
                    new ConnectionCancelClickListener(this));

            /* Cancel the connection. */
            pairListener.adapter.activity.alertDialog
                .setOnCancelListener(new ConnectionCancelListener(this));
        }
    }
}
