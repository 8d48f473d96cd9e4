/*
 * Makes a view clickable again when run. HelpImageClickListener posts it 100 ms after it disables
 * the tapped help image.
 */
package hk.teldato.swedawatch.activity;

import android.view.View;

final class ClickableResetRunnable implements Runnable {

    final HelpImageClickListener clickListener;
    final View view;

    ClickableResetRunnable(HelpImageClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }
    
    @Override
    public final void run() {
        view.setClickable(true);
    }
}
