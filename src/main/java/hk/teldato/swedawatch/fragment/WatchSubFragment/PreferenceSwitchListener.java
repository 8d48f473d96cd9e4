/*
 * Saves a switch's state as a boolean preference under the key the listener was built with, at the
 * moment the switch changes, with no confirm step.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.widget.CompoundButton;

import hk.teldato.swedawatch.model.SWPreferences;

class PreferenceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final String key;
    final WatchSubFragmentListAdapter adapter;

    PreferenceSwitchListener(WatchSubFragmentListAdapter adapter, String key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SWPreferences.getInstance().putBoolean(key, isChecked);
    }
}
