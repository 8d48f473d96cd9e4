/*
 * Alarm record that saves itself to SQLite. The setters for the three kinds (schedule, timer,
 * daily) fill the fields and save at once through ModelStore, and the static finders read rows
 * back through AlarmRowMapper. Daily alarms keep their weekdays as a bit mask in repeat. Timers
 * keep their duration in timerTime and their next firing time in alarmTime.
 */
package hk.teldato.swedawatch.database.model;

import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import hk.teldato.swedawatch.database.SWDatabaseHelper;
import hk.teldato.swedawatch.model.SWAlarmManager;
import hk.teldato.swedawatch.model.SWAlarmManager.SWAlarm;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.model.TimeFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;

public class Alarm extends _Alarm implements Record {

	private static CursorMapper factory = new AlarmRowMapper();
	private ContentValuesProvider valuesBuilder = new AlarmValuesBuilder(this);

	Alarm() {}

	/**
	 * Returns a new, unsaved alarm: an enabled schedule with an empty name and a time of now. Its
	 * dateCreated stays null until the first setter saves it.
	 */
	public static Alarm createDefault() {
		Alarm alarm 	= new Alarm();
		alarm.name 		= "";
		alarm.type 		= AlarmType.Schedule.ordinal();
		alarm.enabled 	= true;
		alarm.repeat 	= 0;
		alarm.timerTime = 0;
		alarm.alarmTime = Calendar.getInstance();
		return alarm;
	};

	/**
	 * Decodes a weekday mask. For example, 34 has the Mon (2) and Fri (32) bits set, so it gives
	 * {Mon, Fri}.
	 */
	public static EnumSet<Weekday> daysFromMask(int repeat) {
		final EnumSet<Weekday> days = EnumSet.noneOf(Weekday.class);
		for (Weekday day : Weekday.values()) {
			if ((day.bitmask & repeat) == day.bitmask) {
				days.add(day);
			}
		}
		return days;
	}
	
	/**
	 * dateCreated is set only once, so later edits keep the creation time that findAll sorts on.
	 */
	private void setNameAndEnabled(String name, boolean enabled) {
		this.name  = name;
		this.enabled = enabled;
		if (this.dateCreated == null) {
			this.dateCreated = Calendar.getInstance();
		}
		this.save();
	}

	/**
	 * Opens its own database handle and closes it together with the cursor. It returns the first
	 * matching row, or null when there is none.
	 */
	public static Alarm findById(int id) {
		Alarm alarm = null;
		List<Record> alarms = new ArrayList<Record>();
		SQLiteDatabase db = new SWDatabaseHelper(SWPreferences.appContext).getReadableDatabase();
		Cursor c = db.query("alarm", null, "id = ?", new String[] { String.valueOf(id) }, null, null, null);
		if (c.moveToFirst()) {
			do {
				Record record = factory.fromCursor(c);
				record.setId(c.getInt(c.getColumnIndex("id")));
				alarms.add(record);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		if (alarms.size() != 0) {
			alarm = (Alarm) alarms.get(0);
		}
		return alarm;
	}

	public static List<Alarm> findAll() {
		return ModelStore.query("alarm", factory, "date_create ASC");
	}

	public static int count() {
		return ModelStore.count("alarm");
	}

	private void save() {
		ModelStore.save(
			"alarm",
			this,
			this.valuesBuilder
		);
	}

	public void setTimerNextAlarmTime(long timeMs) {
		// Only timers take a new firing time; for any other type nothing is changed or saved.
		if (this.getType().equals(AlarmType.Timer)) {
			this.alarmTime.setTimeInMillis(timeMs);
			this.save();
		}
	}

	public void setTimer(String name, boolean enabled, long timerTimeMs) {
		// A timer is always stored as enabled; the enabled argument becomes repeat instead, as 1
		// or 0.
		this.enabled = true;
		this.type = AlarmType.Timer.ordinal();
		this.timerTime = timerTimeMs;
		this.repeat = enabled ? 1 : 0;
		this.setNameAndEnabled(name, this.enabled);
	}

	public void setSchedule(String name, boolean enabled, Calendar time) {
		// The caller's Calendar is stored as given, not copied, so the caller's instance also
		// loses its seconds.
		this.type = AlarmType.Schedule.ordinal();
		// Clear the seconds
		time.set(Calendar.SECOND, 0);
		this.alarmTime = time;
		this.setNameAndEnabled(name, enabled);
	}
	
	public void setDaily(String name, boolean enabled, EnumSet<Weekday> days, int hour, int minute) {
		this.type = AlarmType.Daily.ordinal();
		// The time starts from today's date, so only the hour and minute matter. For example, Mon
		// plus Wed gives repeat 2 + 8 = 10.
		Calendar time = Calendar.getInstance();
		time.set(Calendar.HOUR_OF_DAY, hour);
		time.set(Calendar.MINUTE, minute);
		// Clear the seconds
		time.set(Calendar.SECOND, 0);
		this.alarmTime = time;
		int repeat = 0;
		for (Weekday day : days) {
			repeat += day.bitmask;
		}
		this.repeat = repeat;
		this.setNameAndEnabled(name, enabled);
	}

	public AlarmSnapshot snapshot() {
		return new AlarmSnapshot(this);
	}

	public AlarmType getType() {
		return AlarmType.values()[type];
	}

	public EnumSet<Weekday> getDays() {
		return daysFromMask(this.repeat);
	}
	
	public boolean isStored() {
		return findById(this.id) != null;
	}
	
	/**
	 * Copies the stored row over this object's fields through a snapshot. If the lookup throws or
	 * finds nothing, the fields are left as they are. id and dateCreated are not touched.
	 */
	public void reload() {
		Alarm ref = null;
		try {
			ref = Alarm.findById(this.id);
		} catch (Exception e) { e.printStackTrace(); }
		if (ref != null) {
			AlarmSnapshot ss = ref.snapshot();
			this.name 		= ss.data.name;
			this.type 		= ss.data.type;
			this.enabled 	= ss.data.enabled;
			this.repeat 	= ss.data.repeat;
			this.timerTime 	= ss.data.timerTime;
			this.alarmTime 	= ss.data.alarmTime;
		}
	}

	/**
	 * With FLAG_NO_CREATE the call returns null unless a matching broadcast PendingIntent already
	 * exists, so this only checks and never creates one.
	 */
	public boolean isTimerRunning() {
		final Intent intent = new Intent(SWPreferences.appContext, SWAlarm.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
			SWPreferences.appContext,
			SWAlarmManager.getRequestCode(this),
			intent,
			PendingIntent.FLAG_NO_CREATE
		);
		return pendingIntent != null && getType().equals(AlarmType.Timer);
	};

	/**
	 * Returns -1 for any type other than a timer. For a timer, the value goes negative once
	 * alarmTime has passed.
	 */
	public long getTimeRemaining() {
		long timeRemaining = -1;
		if (getType().equals(AlarmType.Timer)) {
			Calendar now = Calendar.getInstance();
			timeRemaining = this.alarmTime.getTimeInMillis() - now.getTimeInMillis();
		}
		return timeRemaining;
	}

	public String getTimeRemainingText() {
		return TimeFormatter.formatDuration(this.getTimeRemaining());
	}
}
