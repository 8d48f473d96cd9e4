/*
 * Maps an Alarm's fields to the columns of the alarm table for ModelStore.save. Dates are written
 * as whole seconds, with -1 for a null date, and enabled is written as 1 or 0.
 */
package hk.teldato.swedawatch.database.model;

import android.content.ContentValues;

final class AlarmValuesBuilder implements ContentValuesProvider {

	final Alarm alarm;

	AlarmValuesBuilder(Alarm alarm) {
		this.alarm = alarm;
	}

	@Override
	final public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("name", this.alarm.name);
		values.put("type", this.alarm.type);
		// Integer division drops the milliseconds, so for example 1500 ms is stored as 1.
		values.put("date_create", this.alarm.dateCreated == null ? -1 : this.alarm.dateCreated.getTimeInMillis() / 1000);
		values.put("enabled", this.alarm.enabled ? 1 : 0);
		values.put("repeat", this.alarm.repeat);
		values.put("timer_time", this.alarm.timerTime);
		values.put("alarm_time", this.alarm.alarmTime == null ? -1 : this.alarm.alarmTime.getTimeInMillis() / 1000);
		return values;
	}
}
