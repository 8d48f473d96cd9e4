/*
 * Debug button handler that asks the reminder checker of the SocialManager singleton to request
 * calendar access.
 */
package hk.teldato.swedawatch.activity;

import android.view.View;

import hk.teldato.swedawatch.model.SocialManager;

final class RefreshCalendarClickListener implements View.OnClickListener {

    final SWDebugActivity debugActivity;

    RefreshCalendarClickListener(SWDebugActivity debugActivity) {
        this.debugActivity = debugActivity;
    }

    @Override
    public final void onClick(View v) {

        SocialManager.getInstance().reminderChecker.requestAccess();
    }

}
