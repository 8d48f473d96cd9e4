package hk.teldato.swedawatch.fragment.WatchSubFragment.AlarmSettingFragment;

import android.widget.CompoundButton;

/**
 * Stores the switch state on the parent, where Save reads it.
 */
class DailyFragment$4 implements CompoundButton.OnCheckedChangeListener {
    final DailyFragment fragment;

    DailyFragment$4(DailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.parentFragment.enabled = isChecked;
    }
}
