/*
 * Builds the content of a schedule alarm row from the alarm's name and its Calendar, showing a
 * 12-hour time with an am or pm string and a day-month-year date.
 */
package hk.teldato.swedawatch.view.alarmlist;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.database.model.Alarm;

import java.util.Calendar;

public final class ScheduleAlarmCell extends AlarmCell {

  public ScheduleAlarmCell(Context context, Alarm alarm) {
    super(context, alarm);
  }

  @Override
  protected final View createContentView() {
    // Inflated without a parent, so the view takes the full-size layout params given when
    // AlarmCell adds it to the container.
    RelativeLayout contentLayout = (RelativeLayout)View.inflate(
        context, LayoutResources.cell_alarm_list_schedule, null);
    
    TextView nameText = (TextView)contentLayout.findViewById(IdResources.Text_Name);
    TextView timeText = (TextView)contentLayout.findViewById(IdResources.Text_Time);
    TextView dateText = (TextView)contentLayout.findViewById(IdResources.Text_Date);
    
    nameText.setText(alarm.getName());
    
    Calendar cal = alarm.getAlarmTime();
    // HOUR is 0-11 and 0 is shown as 12, so 12:30 PM prints as "12:30" followed by the pm string.
    timeText.setText(
        // time portion
        String.format("%02d:%02d", (cal.get(Calendar.HOUR) + 11) % 12 + 1, cal.get(Calendar.MINUTE)) +
        // AM/PM portion
        (cal.get(Calendar.AM_PM) == Calendar.AM ? context.getString(StringResources.am) :
          context.getString(StringResources.pm))
    );
    
    // MONTH is zero-based, hence the +1, so MONTH 6 prints as "07"; the order is two-digit day,
    // two-digit month, then four-digit year.
    dateText.setText(String.format("%02d-%02d-%04d", 
        cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)));
    
    return contentLayout;
  }

}
