package hk.teldato.swedawatch.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import hk.teldato.swedawatch.database.model.Alarm;
import hk.teldato.swedawatch.database.model.AlarmType;
import hk.teldato.swedawatch.database.model.Weekday;

import java.util.Calendar;

/**
 * Sets the system alarms for the stored alarms. Each alarm owns one broadcast PendingIntent to
 * SWAlarm under its request code, which Alarm.isTimerRunning() looks up.
 */
public final class SWAlarmManager {

	private static SWAlarmManager instance;

	public static synchronized SWAlarmManager getInstance() {
		if (instance == null) {
			instance = new SWAlarmManager();
		}
		return instance;
	}

	/**
	 * The row id, so every stored alarm has its own PendingIntent.
	 */
	public static int getRequestCode(Alarm alarm) {
		return alarm.getId();
	}

	private static PendingIntent getPendingIntent(Alarm alarm) {
		// The intent must equal the one in Alarm.isTimerRunning(); extras do not count for that.
		Intent intent = new Intent(SWPreferences.appContext, SWAlarm.class);
		intent.putExtra("id", alarm.getId());
		return PendingIntent.getBroadcast(SWPreferences.appContext, getRequestCode(alarm), intent, 0);
	}

	private static AlarmManager getAlarmManager() {
		return (AlarmManager) SWPreferences.appContext.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * A one-off alarm goes off at its time, a daily one at its hour and minute on the next chosen
	 * weekday, a timer its duration from now. A daily alarm with no weekday is not set.
	 */
	public void scheduleAlarm(Alarm alarm) {
		long time;
		if (alarm.getType().equals(AlarmType.Timer)) {
			time = System.currentTimeMillis() + alarm.getTimerTime();
			alarm.setTimerNextAlarmTime(time);
		} else if (alarm.getType().equals(AlarmType.Daily)) {
			Calendar next = nextDailyTime(alarm);
			if (next == null) {
				cancelAlarm(alarm);
				return;
			}
			time = next.getTimeInMillis();
		} else {
			time = alarm.getAlarmTime().getTimeInMillis();
		}
		getAlarmManager().set(AlarmManager.RTC_WAKEUP, time, getPendingIntent(alarm));
	}

	public void cancelAlarm(Alarm alarm) {
		PendingIntent pendingIntent = getPendingIntent(alarm);
		getAlarmManager().cancel(pendingIntent);
		pendingIntent.cancel();
	}

	/**
	 * The first chosen weekday at the alarm's hour and minute after now: today if that time is
	 * still ahead, at most the same weekday a week on.
	 */
	static Calendar nextDailyTime(Alarm alarm) {
		Calendar now = Calendar.getInstance();
		Calendar next = (Calendar) now.clone();
		next.set(Calendar.HOUR_OF_DAY, alarm.getAlarmTime().get(Calendar.HOUR_OF_DAY));
		next.set(Calendar.MINUTE, alarm.getAlarmTime().get(Calendar.MINUTE));
		next.set(Calendar.SECOND, 0);
		next.set(Calendar.MILLISECOND, 0);
		for (int i = 0; i < 8; i++) {
			if (next.after(now) && alarm.getDays().contains(Weekday.fromCalendar(next))) {
				return next;
			}
			next.add(Calendar.DATE, 1);
		}
		return null;
	}

	/**
	 * Goes off at an alarm's time: tells the app (the local "AlarmBroadcast" with the alarm id),
	 * then sets the next day of a daily alarm or the next round of a repeating timer, and lets the
	 * others end.
	 */
	public static class SWAlarm extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (SWPreferences.appContext == null)
				SWPreferences.appContext = context.getApplicationContext();
			int id = intent.getIntExtra("id", -1);
			Intent alarmIntent = new Intent("AlarmBroadcast");
			alarmIntent.putExtra("id", id);
			LocalBroadcastManager.getInstance(context).sendBroadcast(alarmIntent);

			Alarm alarm = Alarm.findById(id);
			if (alarm == null) {
				return;
			}
			if (alarm.getType().equals(AlarmType.Daily) || (alarm.getType().equals(AlarmType.Timer) && alarm.getRepeat() == 1)) {
				getInstance().scheduleAlarm(alarm);
			} else {
				getInstance().cancelAlarm(alarm);
			}
		}
	}
}
