/*
 * Holds one calendar event's start time and one reminder offset, and getAlarmTime derives the
 * reminder moment from the two.
 */
package hk.teldato.reminder;

import java.util.Calendar;
import java.util.Date;

public final class CalendarEvent {
    long eventId;
    Date startTime;
    boolean hasAlarm;
    long minutesBefore;

    public final Date getAlarmTime() {
        if (!hasAlarm) {
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startTime);
        // minutesBefore is negated and then cast to int, so the alarm falls that many minutes
        // before the start. For example, a start of 10:30 with 15 gives 10:15. An offset beyond
        // int range wraps in the cast.
        calendar.add(Calendar.MINUTE, (int)-minutesBefore);
        return calendar.getTime();
    }

    @Override
    public final String toString() {
        return "{" +
                "\n\tevent id: " + eventId +
                "\n\tstart:" + startTime.toString() +
                "\n\thas alarm:" + hasAlarm +
                "\n\tminutes: " + minutesBefore +
                "\n\talarm date: " + getAlarmTime() +
                "\n" + "}";
    }
}
