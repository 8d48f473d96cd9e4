/*
 * Writes the picked hour and minute into the page's calendar and refreshes the time cell. The
 * picker reports hourOfDay from 0 to 23 even in 12-hour mode, so it goes into HOUR_OF_DAY; for
 * example, 2 pm arrives as 14.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment.AlarmSettingFragment;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class DailyTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final DailyTimeClickListener timeClickListener;

    DailyTimeSetListener(DailyTimeClickListener timeClickListener) {
        this.timeClickListener = timeClickListener;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        timeClickListener.fragment.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        timeClickListener.fragment.calendar.set(Calendar.MINUTE, minute);
        timeClickListener.fragment.updateTime();
    }
}
