/*
 * Days of the week tied to Calendar's DAY_OF_WEEK values. Each day has a one-bit mask used in the
 * alarm repeat field.
 */
package hk.teldato.swedawatch.database.model;

import java.util.Calendar;

public enum Weekday {

	Sun(Calendar.SUNDAY), Mon(Calendar.MONDAY), Tue(Calendar.TUESDAY), Wed(Calendar.WEDNESDAY), Thur(Calendar.THURSDAY), Fri(Calendar.FRIDAY), Sat(Calendar.SATURDAY);

	int calendarDay;
	int bitmask;

	Weekday(int day) {
		this.calendarDay = day;
		// Sunday (1) gets bit value 1 and Saturday (7) gets bit value 64.
		this.bitmask = 1 << (day - 1);
	}

	public static Weekday fromCalendar(Calendar c) {
		final int day = c.get(Calendar.DAY_OF_WEEK);
		for (Weekday value : Weekday.values()) {
			if (value.calendarDay == day) {
				return value;
			}
		}
		// Sun is the fallback when no day matches.
		return Sun;
	}
}
