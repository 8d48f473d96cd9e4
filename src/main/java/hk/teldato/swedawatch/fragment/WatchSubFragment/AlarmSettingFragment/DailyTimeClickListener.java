/*
 * Opens a time picker seeded with the page's time of day; the false argument selects 12-hour mode,
 * and DailyTimeSetListener handles the result.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment.AlarmSettingFragment;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

class DailyTimeClickListener implements View.OnClickListener {
    final DailyFragment fragment;

    DailyTimeClickListener(DailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new TimePickerDialog(fragment.context, new DailyTimeSetListener(this), fragment.calendar.get(Calendar.HOUR_OF_DAY), fragment.calendar.get(Calendar.MINUTE), false).show();
    }
}
