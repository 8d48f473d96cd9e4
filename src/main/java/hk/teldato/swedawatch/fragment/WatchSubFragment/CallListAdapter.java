/*
 * Provides the two call rows, while the base adapter takes the sound and vibration preference
 * keys. TITLES, ICONS and KEYS are parallel arrays indexed by row position.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.content.Context;
import android.view.View;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.StringResources;

/**
 * Rows of the call screen: 0 incoming call, 1 missed call, each switch defaulting to off as the
 * relay reads it.
 */
public class CallListAdapter extends WatchSubFragmentListAdapter {
    private static final int[] TITLES = { StringResources.incomingcall, StringResources.missedcall };
    private static final int[] ICONS = { DrawableResources.events_incomming_call, DrawableResources.events_missed_call };
    private static final String[] KEYS = { "SP_KEY_CALL_INCOMING", "SP_KEY_CALL_MISSEDCALL" };

    public CallListAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getCustomItemCount() {
        // Must match the length of the three arrays. A larger count would make createCustomView
        // index past them.
        return 2;
    }

    @Override
    protected final String getSoundKey() {
        return "SP_KEY_CALL_SOUND";
    }

    @Override
    protected final String getVibrateKey() {
        return "SP_KEY_CALL_VIBRATION";
    }

    @Override
    protected final View createCustomView(int position, View view) {
        // Position 1 yields the missed-call title, icon and SP_KEY_CALL_MISSEDCALL key.
        return createSwitchRow(TITLES[position], ICONS[position], KEYS[position]);
    }
}
