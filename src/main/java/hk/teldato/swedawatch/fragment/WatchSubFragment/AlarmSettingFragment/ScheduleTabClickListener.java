/*
 * Shows the schedule page when its tab is tapped, through the editor's showAlarmType, which also
 * marks that tab as selected.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment.AlarmSettingFragment;

import android.view.View;

import hk.teldato.swedawatch.database.model.AlarmType;

class ScheduleTabClickListener implements View.OnClickListener {
    final MessageAlarmSettingFragment fragment;

    ScheduleTabClickListener(MessageAlarmSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showAlarmType(AlarmType.Schedule);
    }
}
