/*
 * Tests alarm rules through SWAlarmManager and a shadowed AlarmManager: when a daily alarm next
 * goes off, how repeating and one-shot timers behave when their alarm fires or is cancelled, and
 * how durations are formatted. setUp gives SWPreferences the test application as its context
 * before taking the shadow from it. fire triggers the next scheduled alarm and idles the main
 * looper so its handling completes.
 */
package hk.teldato.swedawatch.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import hk.teldato.swedawatch.database.model.Alarm;
import hk.teldato.swedawatch.database.model.Weekday;
import java.util.Calendar;
import java.util.EnumSet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlarmRulesTest {

    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        SWPreferences.appContext = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) SWPreferences.appContext.getSystemService(Context.ALARM_SERVICE));
    }

    private void fire() {
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aDailyAlarmGoesOffOnTheNextChosenWeekdayAcrossTheWeekEnd() {
        Calendar now = Calendar.getInstance();
        Alarm alarm = Alarm.createDefault();
        for (Weekday day : EnumSet.of(Weekday.Sat, Weekday.Sun)) {
            // Noon on a single weekend day; checking both days means that, from some weekdays, the
            // search has to wrap past the end of the week.
            alarm.setDaily("", true, EnumSet.of(day), 12, 0);
            Calendar next = SWAlarmManager.nextDailyTime(alarm);
            assertEquals(day, Weekday.fromCalendar(next));
            long ahead = next.getTimeInMillis() - now.getTimeInMillis();
            assertTrue(ahead > 0 && ahead <= 7 * 86400000L + 3600000L); // an hour more across a clock change
        }
        // today's minute has begun, so today's weekday comes round again a week on
        alarm.setDaily("", true, EnumSet.of(Weekday.fromCalendar(now)), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        Calendar weekOn = SWAlarmManager.nextDailyTime(alarm);
        weekOn.add(Calendar.DATE, -7);
        // Comparing whole seconds ignores any leftover milliseconds between the two times.
        assertEquals(alarm.getAlarmTime().getTimeInMillis() / 1000, weekOn.getTimeInMillis() / 1000);
        alarm.setDaily("", true, EnumSet.noneOf(Weekday.class), 12, 0);
        // With no weekday chosen there is no next time, and null comes back.
        assertNull(SWAlarmManager.nextDailyTime(alarm));
    }

    @Test
    public void aRepeatingTimerIsArmedAgainWhenItFiresAndCancelStopsIt() {
        Alarm timer = Alarm.createDefault();
        timer.setTimer("Tea", true, 60000);
        SWAlarmManager.getInstance().scheduleAlarm(timer);
        // A repeating timer is armed again when it fires: one alarm remains scheduled and, after
        // reload, more than 50 of its 60 seconds are left.
        fire();
        assertTrue(timer.isTimerRunning());
        assertEquals(1, alarms.getScheduledAlarms().size());
        timer.reload();
        assertTrue(timer.getTimeRemaining() > 50000);
        SWAlarmManager.getInstance().cancelAlarm(timer);
        assertFalse(timer.isTimerRunning());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // The same timer set not to repeat stops running after a single firing.
        timer.setTimer("Tea", false, 60000);
        SWAlarmManager.getInstance().scheduleAlarm(timer);
        assertTrue(timer.isTimerRunning());
        fire();
        assertFalse(timer.isTimerRunning());
    }

    @Test
    public void durationsShowMinutesAndSecondsRoundingPartSecondsUp() {
        assertEquals("02:30", TimeFormatter.formatDuration(150000));
        // Even 1 ms rounds up to a whole second.
        assertEquals("00:01", TimeFormatter.formatDuration(1));
        // 1439000 ms is 1439 s, which is 23 minutes and 59 seconds.
        assertEquals("23:59", TimeFormatter.formatDuration(1439000));
        // Negative durations show as 00:00 rather than a signed time.
        assertEquals("00:00", TimeFormatter.formatDuration(-1));
        assertEquals("00:00", TimeFormatter.formatDuration(-5000));
    }
}
