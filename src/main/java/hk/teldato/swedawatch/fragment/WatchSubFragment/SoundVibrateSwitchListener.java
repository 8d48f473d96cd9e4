/*
 * Saves the sound or vibrate switch of the list adapter under the adapter's matching preference
 * key.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.widget.CompoundButton;

import hk.teldato.swedawatch.model.SWPreferences;

class SoundVibrateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final int position;
    final WatchSubFragmentListAdapter adapter;

    SoundVibrateSwitchListener(WatchSubFragmentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Position 1 writes the sound key; any other position, which getView makes only for 2,
        // writes the vibrate key.
        SWPreferences.getInstance().putBoolean(position == 1 ? adapter.getSoundKey() : adapter.getVibrateKey(), isChecked);
    }
}
