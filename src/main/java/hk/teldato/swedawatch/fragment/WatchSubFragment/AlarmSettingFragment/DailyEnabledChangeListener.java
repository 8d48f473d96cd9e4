/*
 * Copies the switch state into the editor's enabled flag, which the save button later reads;
 * nothing is stored before then.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment.AlarmSettingFragment;

import android.widget.CompoundButton;

class DailyEnabledChangeListener implements CompoundButton.OnCheckedChangeListener {
    final DailyFragment fragment;

    DailyEnabledChangeListener(DailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.parentFragment.enabled = isChecked;
    }
}
