/*
 * Commits the daily page: it folds the checked days, the editor's name and enabled flag, and the
 * 24-hour time into the alarm, then schedules or cancels it and goes back.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment.AlarmSettingFragment;

import android.view.View;

import hk.teldato.swedawatch.model.SWAlarmManager;

import java.util.Calendar;

class DailySaveClickListener implements View.OnClickListener {
    final DailyFragment fragment;

    DailySaveClickListener(DailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.repeatDays = fragment.repeatCell.getCheckedWeekDays();
        fragment.alarm.setDaily(fragment.parentFragment.name, fragment.parentFragment.enabled, fragment.repeatDays, fragment.calendar.get(Calendar.HOUR_OF_DAY), fragment.calendar.get(Calendar.MINUTE));
        // The branch reads isEnabled from the alarm after setDaily has run, not from the switch.
        if (fragment.alarm.isEnabled()) {
            SWAlarmManager.getInstance().scheduleAlarm(fragment.alarm);
        } else {
            SWAlarmManager.getInstance().cancelAlarm(fragment.alarm);
        }
        fragment.getActivity().onBackPressed();
    }
}
