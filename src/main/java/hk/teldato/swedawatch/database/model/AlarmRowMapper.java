/*
 * Builds an Alarm from the current cursor row, reading each column by name. enabled is true only
 * when the stored integer is exactly 1. Both date columns are read through readDate.
 */
package hk.teldato.swedawatch.database.model;

import android.database.Cursor;

import java.util.Calendar;

final class AlarmRowMapper implements CursorMapper {
	
	@Override
	final public Record fromCursor(Cursor c) {
		Alarm alarm = new Alarm();
		alarm.name = c.getString(c.getColumnIndex("name"));
		alarm.type = c.getInt(c.getColumnIndex("type"));
		alarm.dateCreated = readDate("date_create", c);
		alarm.enabled = c.getInt(c.getColumnIndex("enabled")) == 1;
		alarm.repeat = c.getInt(c.getColumnIndex("repeat"));
		alarm.timerTime = c.getLong(c.getColumnIndex("timer_time"));
		alarm.alarmTime = readDate("alarm_time", c);
		return alarm;
	}
	

	// Dates are stored as seconds; non-positive values fall back to now
	private static Calendar readDate(String column, Cursor c) {
		Calendar calendar = Calendar.getInstance();
		long timestamp = c.getLong(c.getColumnIndex(column));
		// So the -1 written for a null date, or a 0, comes back as the current time rather than
		// null. For example, a stored 90 becomes 90000 ms after the epoch.
		if (timestamp > 0) {
			calendar.setTimeInMillis(timestamp * 1000);
		}
		return calendar;
	}
}
