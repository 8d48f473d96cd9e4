package hk.teldato.swedawatch.fragment.WatchSubFragment.AlarmSettingFragment;

import android.view.View;

import hk.teldato.swedawatch.database.model.AlarmType;

/**
 * Daily tab: swaps in the daily fragment and marks only this button selected.
 */
class MessageAlarmSettingFragment$3 implements View.OnClickListener {
    final MessageAlarmSettingFragment fragment;

    MessageAlarmSettingFragment$3(MessageAlarmSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showAlarmType(AlarmType.Daily);
    }
}
