package hk.teldato.reminder;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.Date;

/**
 * Polls the calendar and sends a local "EventAlertBroadcast" when a reminder falls due in the
 * current minute, or in a minute the poll stepped over since the previous check.
 */
public final class ReminderChecker {
    private Context context;
    public Handler handler;
    /** The minute the previous check covered, 0 before the first check. */
    long lastCheck;

    private String[] eventColumns = {
            CalendarContract.Events._ID,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.HAS_ALARM
    };

    private String[] reminderColumns = {
            CalendarContract.Reminders.MINUTES
    };

    public ReminderChecker(Context context) {
        this.context = context;
        // The handler binds to the constructing thread's looper, so polling runs on that thread.
        handler = new Handler();
    }

    /**
     * Field initialisers run before the constructor body, so this is set before the constructor
     * finishes.
     */
    public Runnable checkRunnable = new AlarmPollTask(this);

    /**
     * Calendar access is granted at install, so there is nothing to ask: runs the check now.
     */
    public final void requestAccess() {
        checkUpcomingAlarms();
    }

    public final void checkUpcomingAlarms() {
        ContentResolver cr = this.context.getContentResolver();

        CalendarEvent event;
        Cursor eventCursor;
        Cursor reminderCursor;
        long startTime;

        Calendar calendar = Calendar.getInstance();

        // current time truncated to the minute
        long now = (calendar.getTime().getTime() / 60000) * 60000;
        // The poll runs every 60 s plus the time a check takes, so it can step over a whole minute;
        // the check then starts at the first minute the previous check did not cover.
        long from = lastCheck > 0 && lastCheck < now ? lastCheck + 60000 : now;
        lastCheck = now;

        // end 14 days later
        calendar.add(Calendar.DATE, 14);
        Date end = calendar.getTime();

        String[] selectionArgs = {String.valueOf(from), String.valueOf(end.getTime())};

        // only query events that start from the first unchecked minute to 14 days later
        eventCursor = cr.query(CalendarContract.Events.CONTENT_URI, eventColumns, "((dtstart >= ? ) AND (dtstart <= ? ))", selectionArgs, null);

        boolean alarm = false;

        // Stops at the first matching alarm, so at most one broadcast is sent per check.
        while (!alarm && eventCursor.moveToNext()) {
            event = new CalendarEvent();
            event.eventId = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events._ID));
            startTime = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DTSTART));

            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            event.startTime = calendar.getTime();
            // HAS_ALARM is read as a string, and any value other than "0" counts as enabled.
            event.hasAlarm = !eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.HAS_ALARM)).equals("0");

            // if event alarm not enabled, no need to query reminders, query the next event
            if (!event.hasAlarm) {
                continue;
            }

            // An event can have several reminders, each with its own minutes before the start.
            reminderCursor = CalendarContract.Reminders.query(cr, event.eventId, reminderColumns);

            while (reminderCursor.moveToNext()) {
                event.minutesBefore = Long.parseLong(reminderCursor.getString(reminderCursor.getColumnIndex(CalendarContract.Reminders.MINUTES)));
                long alarmTime = event.getAlarmTime().getTime();

                // Matches the minutes from the first unchecked one to the end of now's minute. For
                // example, an event at 10:30 with a 15-minute reminder matches when now is 10:15:00,
                // or 10:16:00 after a check at 10:14. Reminders before from, which the previous
                // check covered, are not matched.
                if (alarmTime >= from && alarmTime < now + 60000) {
                    // found alarm
                    alarm = true;
                    android.support.v4.content.LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("EventAlertBroadcast"));
                    break;
                }
            }

            // Closed even after a match, since break only leaves the inner loop.
            reminderCursor.close();
        }

        eventCursor.close();
    }
}
