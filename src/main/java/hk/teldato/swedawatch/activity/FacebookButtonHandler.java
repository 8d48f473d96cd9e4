/*
 * Button handler used while the Facebook check-in screen is shown. It consumes the watch's short
 * bottom-key press and passes every other response to the ButtonEventHandler default.
 */
package hk.teldato.swedawatch.activity;

import android.app.Activity;

import hk.teldato.swedawatch.buttons.ButtonEventHandler;
import hk.teldato.swedawatch.service.SWButtonParser.SWButtonResponse;

final class FacebookButtonHandler extends ButtonEventHandler {

    final FacebookCheckInServiceConnection connection;

    FacebookButtonHandler(FacebookCheckInServiceConnection connection,
            Activity activity) {
        super(activity);
        this.connection = connection;
    }

    @Override
    public final boolean onResponse(SWButtonResponse response) {

        /* The short bottom key press is consumed here. */
        if (response.compareTo(SWButtonResponse.BottomKeyShort) == 0) {
            // Returns true without calling super, so the base handler never acts on this press.
            return true;
        }

        return super.onResponse(response);
    }
}
