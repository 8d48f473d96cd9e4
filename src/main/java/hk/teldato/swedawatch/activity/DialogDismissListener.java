/*
 * When the connection dialog is dismissed, removes the pending cancel-button runnable from the
 * picker's handler so it cannot run after the dialog has closed.
 */
package hk.teldato.swedawatch.activity;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

    final PairButtonClickListener pairListener;
    final Runnable runnable;

    DialogDismissListener(PairButtonClickListener pairListener,
            Runnable runnable) {
        this.pairListener = pairListener;
        this.runnable = runnable;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        pairListener.adapter.activity.handler.removeCallbacks(runnable);
    }
}
