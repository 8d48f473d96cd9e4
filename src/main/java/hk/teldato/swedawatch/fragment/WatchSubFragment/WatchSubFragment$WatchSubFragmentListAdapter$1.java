package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.widget.CompoundButton;

import hk.teldato.swedawatch.model.SWPreferences;

/**
 * Switch listener for the fixed rows. Position 1 writes the sound key and any other position
 * writes the vibrate key, matching getView.
 */
class WatchSubFragment$WatchSubFragmentListAdapter$1 implements CompoundButton.OnCheckedChangeListener {
    final int position;
    final WatchSubFragment$WatchSubFragmentListAdapter adapter;

    WatchSubFragment$WatchSubFragmentListAdapter$1(WatchSubFragment$WatchSubFragmentListAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SWPreferences.getInstance().putBoolean(position == 1 ? adapter.getSoundKey() : adapter.getVibrateKey(), isChecked);
    }
}
