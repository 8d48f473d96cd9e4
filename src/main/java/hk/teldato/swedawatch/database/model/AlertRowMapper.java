/*
 * Builds an Alert from the current cursor row. The date column holds seconds, and a value of 0 or
 * below, including the -1 written for a null date, becomes the current time.
 */
package hk.teldato.swedawatch.database.model;

import android.database.Cursor;

import java.util.Calendar;

final class AlertRowMapper implements CursorMapper {

	@Override
	final public Record fromCursor(Cursor c) {
		Alert alert = new Alert();
		alert.setSubType(c.getInt(c.getColumnIndex("alert_sub_type")));
		alert.setType(c.getInt(c.getColumnIndex("alert_type")));
		Calendar date = Calendar.getInstance();
		long timestamp = c.getLong(c.getColumnIndex("date"));
		if (timestamp > 0) {
			date.setTimeInMillis(timestamp * 1000);
		}
		alert.setDate(date);
		return alert;
	}
}
