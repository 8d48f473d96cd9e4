/*
 * Builds the content of a daily alarm row. It inflates the daily layout and fills in the name. It
 * shows a 12-hour time followed by an am or pm string. It colours the label of each weekday
 * decoded from the alarm's repeat mask. It runs from the AlarmCell constructor, so it reads only
 * the inherited alarm and context.
 */
package hk.teldato.swedawatch.view.alarmlist;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.teldato.swedawatch.ColorResources;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.database.model.Alarm;
import hk.teldato.swedawatch.database.model.Weekday;

import java.util.Calendar;
import java.util.EnumSet;

public final class DailyAlarmCell extends AlarmCell {

	public DailyAlarmCell(Context context, Alarm alarm) {
		super(context, alarm);
	}

	@Override
	protected final View createContentView() {
		// RelativeLayout containing name, time and weekday TextViews
		RelativeLayout contentLayout = (RelativeLayout)View.inflate(context, 
				LayoutResources.cell_alarm_list_daily, null);
		
		TextView nameText = (TextView)contentLayout.findViewById(IdResources.Text_Name);
		TextView timeText = (TextView)contentLayout.findViewById(IdResources.Text_Time);
		
		// Set TextView content using the information from alarm
		nameText.setText(alarm.getName());
		
		// Both numbers are zero-padded and the am or pm string is appended with no space, so HOUR
		// 9, MINUTE 5 and AM give "09:05" followed by the am string.
		Calendar cal = alarm.getAlarmTime();
		// Calendar.HOUR runs 0-11 and 0 is shown as 12, so 12:05 PM prints as "12:05" followed by
		// the pm string.
		timeText.setText(
				// time portion
				String.format("%02d:%02d", (cal.get(Calendar.HOUR) + 11) % 12 + 1, cal.get(Calendar.MINUTE)) +
				// AM/PM portion
				(cal.get(Calendar.AM_PM) == Calendar.AM ? context.getString(StringResources.am) :
					context.getString(StringResources.pm))
		);
		
		// The array is in Sunday-to-Saturday order and is indexed by Weekday ordinal, so the
		// colouring depends on Weekday declaring its days in that order.
		TextView[] weekdayTextViews = new TextView[]{
				(TextView)contentLayout.findViewById(IdResources.Sun),
				(TextView)contentLayout.findViewById(IdResources.Mon),
				(TextView)contentLayout.findViewById(IdResources.Tue),
				(TextView)contentLayout.findViewById(IdResources.Wed),
				(TextView)contentLayout.findViewById(IdResources.Thur),
				(TextView)contentLayout.findViewById(IdResources.Fri),
				(TextView)contentLayout.findViewById(IdResources.Sat)
		};
		
		// Only days in the decoded set are recoloured, and the rest keep the text colour from the
		// layout.
		EnumSet<Weekday> selectedDays = Alarm.daysFromMask(alarm.getRepeat());
		for(Weekday day : selectedDays) {
			weekdayTextViews[day.ordinal()]
					.setTextColor(context.getResources().getColor(ColorResources.alarm_list_selected_text));
		}
		
		return contentLayout;
	}

}
