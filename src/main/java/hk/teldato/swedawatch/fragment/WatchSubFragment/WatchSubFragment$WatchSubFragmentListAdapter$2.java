package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.widget.CompoundButton;

import hk.teldato.swedawatch.model.SWPreferences;

/**
 * Writes the switch state straight to the given key. Subclasses obtain it through
 * createCheckedListener for their custom rows.
 */
class WatchSubFragment$WatchSubFragmentListAdapter$2 implements CompoundButton.OnCheckedChangeListener {
    final String key;
    final WatchSubFragment$WatchSubFragmentListAdapter adapter;

    WatchSubFragment$WatchSubFragmentListAdapter$2(WatchSubFragment$WatchSubFragmentListAdapter adapter,String s) {
        this.adapter = adapter;
        key = s;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SWPreferences.getInstance().putBoolean(key, isChecked);
    }
}
