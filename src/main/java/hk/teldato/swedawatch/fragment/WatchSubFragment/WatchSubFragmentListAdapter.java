/*
 * List adapter for settings screens that share a fixed top. Row 0 is the alerts header, rows 1 and
 * 2 are the sound and vibrate switches, row 3 is the events header, and subclass rows follow.
 * Subclasses supply the custom row count and views and the preference keys for sound and vibrate.
 * Every row is inflated fresh and convertView is ignored, so each row's listener is built for its
 * own position.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.model.SWPreferences;

abstract class WatchSubFragmentListAdapter extends BaseAdapter {
    protected Context context;

    protected abstract int getCustomItemCount();

    protected abstract View createCustomView(int position, View convertView);

    protected abstract String getSoundKey();

    protected abstract String getVibrateKey();

    protected WatchSubFragmentListAdapter(Context ctx) {
        context = ctx;
    }

    private View createHeaderRow() {
        return View.inflate(context, LayoutResources.header_row, null);
    }

    /**
     * Each call returns a new listener bound to key, which writes the switch state on every
     * change.
     */
    protected final CompoundButton.OnCheckedChangeListener createCheckedListener(String key) {
        return new PreferenceSwitchListener(this, key);
    }

    /**
     * A row of the post, call and chat screens: its switch is bound to key, or hidden when the row
     * has no key.
     */
    protected final View createSwitchRow(int title, int icon, String key) {
        View row = View.inflate(context, LayoutResources.cell_switch_icon_button, null);
        ((ImageView) row.findViewById(IdResources.Icon)).setImageResource(icon);
        ((TextView) row.findViewById(IdResources.Title)).setText(title);
        row.findViewById(IdResources.Button).setVisibility(View.GONE);
        Switch toggle = (Switch) row.findViewById(IdResources.Switch);
        if (key == null) {
            toggle.setVisibility(View.GONE);
        } else {
            // An unset key reads as off here, while the sound and vibrate rows read an unset key
            // as on.
            toggle.setChecked(SWPreferences.getInstance().getBoolean(key, false));
            toggle.setOnCheckedChangeListener(createCheckedListener(key));
        }
        return row;
    }

    @Override
    public int getCount() {
        // The four fixed rows come first; with three custom rows the count is 7, and positions 4
        // to 6 hold custom rows 0 to 2.
        return 4 + getCustomItemCount();
    }

    @Override
    public Object getItem(int position) {
        // Items and ids carry no data; rows are told apart only by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret;
        if (position == 0) {
            ret = createHeaderRow();
            TextView title = (TextView) ret.findViewById(IdResources.Title);
            title.setText(SWPreferences.appContext.getString(StringResources.alerts));
            title.setTextColor(Color.BLACK);
        } else if (position == 3) {
            ret = createHeaderRow();
            TextView title = (TextView) ret.findViewById(IdResources.Title);
            title.setText(SWPreferences.appContext.getString(StringResources.events));
            title.setTextColor(Color.BLACK);
        } else if (position == 1 || position == 2) {
            // Rows 1 and 2 share one layout with the side button hidden; position 1 takes the
            // sound icon, title and key, and position 2 the vibration ones.
            ret = View.inflate(context, LayoutResources.cell_switch_icon_button, null);
            ret.findViewById(IdResources.Button).setVisibility(View.GONE);
            ((ImageView) ret.findViewById(IdResources.Icon)).setImageResource(position == 1 ? DrawableResources.alert_sound : DrawableResources.alert_vibrate);
            ((TextView) ret.findViewById(IdResources.Title)).setText(position == 1 ? StringResources.sound : StringResources.vibration);
            Switch checkedSwitch = (Switch) ret.findViewById(IdResources.Switch);
            // Both default to on when the key has never been written.
            checkedSwitch.setChecked(position == 1 ? SWPreferences.getInstance().getBoolean(getSoundKey(), true) : SWPreferences.getInstance().getBoolean(getVibrateKey(), true));
            // The listener gets the position so it can pick the same key when the switch changes.
            checkedSwitch.setOnCheckedChangeListener(new SoundVibrateSwitchListener(this, position));
        } else {
            // Custom rows are indexed from 0. For example, list position 5 is custom row 1. They are
            // built fresh as well: a recycled row keeps the switch listener of the row it showed,
            // and setting the new row's state would write it under that row's key.
            ret = createCustomView(position - 4, null);
        }
        return ret;
    }
}
