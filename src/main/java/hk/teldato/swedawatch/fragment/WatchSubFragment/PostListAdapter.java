/*
 * Builds the three rows after the base adapter's four fixed rows from parallel title, icon and key
 * tables indexed by custom row, and keeps this screen's sound and vibration under post keys.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.content.Context;
import android.view.View;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.StringResources;

/**
 * Rows of the post screen: 0 Facebook, 1 Twitter, 2 Instagram. No switch of their own: each
 * network's alerts come with its login.
 */
public class PostListAdapter extends WatchSubFragmentListAdapter {
    private static final int[] TITLES = { StringResources.facebook, StringResources.twitter, StringResources.instagram };
    private static final int[] ICONS = { DrawableResources.events_facebook, DrawableResources.events_twitter, DrawableResources.events_instagram };
    /**
     * A null key makes createSwitchRow hide the switch and attach no preference listener.
     */
    private static final String[] KEYS = { null, null, null };

    public PostListAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getCustomItemCount() {
        return 3;
    }

    @Override
    protected final String getSoundKey() {
        return "SP_KEY_POST_SOUND";
    }

    @Override
    protected final String getVibrateKey() {
        return "SP_KEY_POST_VIBRATION";
    }

    @Override
    protected final View createCustomView(int position, View view) {
        // position is already the custom index, since getView subtracts 4, so list row 5 arrives
        // here as 1, Twitter.
        View row = createSwitchRow(TITLES[position], ICONS[position], KEYS[position]);
        row.setOnClickListener(new LoginClickListener(position));
        return row;
    }
}
