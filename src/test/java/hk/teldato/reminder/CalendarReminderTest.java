/*
 * Tests ReminderChecker against a fake calendar provider. Each check call loads one event, runs
 * one checkUpcomingAlarms pass and counts the "EventAlertBroadcast" local broadcasts that follow.
 * The first two tests place the reminder relative to the current minute and to the previous check
 * time. The third launches the whole app, lets one minute pass, and then reads the stored Alert
 * rows and the unread count instead of broadcasts.
 */
package hk.teldato.reminder;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v4.content.LocalBroadcastManager;
import hk.teldato.swedawatch.database.model.Alert;
import hk.teldato.swedawatch.database.model.MessageAlertType;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.model.SocialManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.garvevan.tw120.AppHost;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarReminderTest {

    /** The phone's calendar: events with one reminder each, queried as ReminderChecker does. */
    public static class Calendar extends ContentProvider {
        /**
         * Static so the provider instance that Robolectric builds from the class reads the same
         * list the test fills; it is cleared before each test and again in each check call.
         */
        static final List<long[]> events = new ArrayList<>(); // id, dtstart, minutes before

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The rows below must have as many values as the projection ReminderChecker asks for,
            // since MatrixCursor rejects a row whose length differs from its column count: one
            // value for reminders, three for events.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (long[] event : events) {
                // A reminders query is matched by event id in args[0] and answers with the
                // minutes-before as a string; any other query is a start-time range with both
                // bounds inclusive, args[0] to args[1].
                if (uri.getPath().contains("reminders")) {
                    if (Long.parseLong(args[0]) == event[0]) {
                        cursor.addRow(new Object[] {String.valueOf(event[2])});
                    }
                } else if (event[1] >= Long.parseLong(args[0]) && event[1] <= Long.parseLong(args[1])) {
                    cursor.addRow(new Object[] {event[0], event[1], "1"});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final int[] broadcasts = new int[1];

    @Before
    public void setUp() {
        Calendar.events.clear();
    }

    private static long thisMinute() {
        // Floors the clock to the start of its minute, e.g. 125000 ms becomes 120000.
        return System.currentTimeMillis() / 60000 * 60000;
    }

    private int check(long start, long minutesBefore) {
        return check(start, minutesBefore, 0);
    }

    private int check(long start, long minutesBefore, long lastCheck) {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        Calendar.events.clear();
        Calendar.events.add(new long[] {7, start, minutesBefore});
        broadcasts[0] = 0;
        // A new receiver counts into broadcasts for this call; it is registered before the check
        // runs so nothing the check sends is missed.
        LocalBroadcastManager.getInstance(context).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter("EventAlertBroadcast"));
        ReminderChecker checker = new ReminderChecker(context);
        // Sets the previous-run time by hand, so the test decides how far back the checker looks.
        checker.lastCheck = lastCheck;
        checker.checkUpcomingAlarms();
        // Runs work queued on the main looper, so broadcasts the check posted are delivered before
        // the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        return broadcasts[0];
    }

    @Test
    public void onlyAReminderDueThisMinuteAlerts() {
        // The event starts 15.5 minutes ahead with a 15-minute reminder, so the reminder falls 30
        // s into the current minute and alerts once.
        assertEquals(1, check(thisMinute() + 15 * 60000 + 30000, 15));
        // The reminder falls 17 - 15 = 2 minutes ahead, not yet due.
        assertEquals(0, check(thisMinute() + 17 * 60000, 15));
        // The reminder fell 10 - 15 = 5 minutes ago, so no alert.
        assertEquals(0, check(thisMinute() + 10 * 60000, 15));
    }

    @Test
    public void aReminderInAMinuteThePollSteppedOverAlertsOnce() {
        // the previous check ran two minutes ago, so the minute between was not checked
        assertEquals(1, check(thisMinute() + 14 * 60000, 15, thisMinute() - 120000));
        // With lastCheck two minutes back, the first reminder is at 14 - 15 = one minute ago,
        // inside the skipped minute; this one is at 13 - 15 = two minutes ago, the previous
        // check's own minute, and the test expects no alert for it.
        assertEquals(0, check(thisMinute() + 13 * 60000, 15, thisMinute() - 120000));
    }

    @Test
    public void theServicePollsTheCalendarEachMinute() {
        AppHost host = AppHost.launch();
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        SWPreferences.putBoolean("SP_KEY_MESSAGE_CALENDAR", true);
        // Reminders fall due by the phone's clock: one this minute, one the next, in case the
        // minute turns before the poll.
        Calendar.events.add(new long[] {3, thisMinute() + 60000, 1});
        Calendar.events.add(new long[] {4, thisMinute() + 120000, 1});
        // Both reminders are one minute before their events, so they fall due at the current and
        // the next minute; one minute of host time must store exactly one Calendar alert.
        host.advance(60000);
        assertEquals(1, Alert.findAll().size());
        assertEquals(MessageAlertType.Calendar, Alert.findAll().get(0).getKind());
        assertEquals(1, SWPreferences.getLong("SP_KEY_UNREAD_ALERT"));
    }
}
