/*
 * Opens SWDebugActivity on a paired, connected watch and presses each test button in turn. Every
 * press must add one stored Alert, and the first frame the watch receives afterwards must set the
 * expected LED byte. The last button, RefreshCal, runs a calendar check, so the provider is
 * swapped to a due event just for the click.
 */
package hk.teldato.swedawatch.activity;

import static org.junit.Assert.*;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import hk.teldato.swedawatch.database.model.*;
import hk.teldato.swedawatch.model.SWPreferences;
import java.util.Set;
import java.util.stream.Collectors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import ru.garvevan.tw120.*;

@RunWith(RobolectricTestRunner.class)
public class DebugScreenTest {

    /** The phone's calendar: an event next minute with a reminder a minute before. */
    static final class DueEvent extends ContentProvider {
        /**
         * Ignores selection and arguments: a reminders query always gets one row "1", any other
         * query one event with id 5 starting at the next whole minute; the projection must have
         * one or three columns for MatrixCursor to accept these rows.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(p);
            cursor.addRow(u.getPath().contains("reminders") ? new Object[] {"1"}
                    : new Object[] {5, System.currentTimeMillis() / 60000 * 60000 + 60000, "1"});
            return cursor;
        }
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void eachButtonAlertsTheWatchAndTheListAndRefreshCalChecksTheCalendar() {
        WatchSim watch = new WatchSim();
        AppHost host = watch.launch();
        watch.pairAndConnect();
        SWPreferences.putBoolean("SP_KEY_MESSAGE_CALENDAR", true);
        SWDebugActivity debug = (SWDebugActivity) host.open(new Intent(host.app, SWDebugActivity.class));
        int[] buttons = {R.id.Post, R.id.Call, R.id.Message, R.id.Chat, R.id.RefreshCal};
        AlertKind[] kinds = {PostAlertType.Facebook, CallAlertType.MissedCall, MessageAlertType.Mail,
                ChatAlertType.SMS, MessageAlertType.Calendar};
        int[] leds = {1, 2, 3, 3, 3}; // the one LED that flashes (3) while the others go off (1)
        for (int i = 0; i < buttons.length; i++) {
            // Cleared each turn so frames.get(0) is the first frame sent after this button.
            watch.frames.clear();
            // the calendar has the due event only while RefreshCal's check runs, not the minute poll's
            ShadowContentResolver.registerProviderInternal(CalendarContract.AUTHORITY, new DueEvent());
            debug.findViewById(buttons[i]).performClick();
            ShadowContentResolver.registerProviderInternal(CalendarContract.AUTHORITY, new AppHost.EmptyCalendar());
            watch.advance(1000);
            assertEquals(i + 1, Alert.findAll().size());
            // The base frame is compared as raw bytes; only the index taken from leds[i] is
            // changed, to 3.
            byte[] frame = {-35, 1, 1, 1, 0, 4, 5};
            frame[leds[i]] = 3;
            assertArrayEquals(frame, watch.frames.get(0));
        }
        // The five kinds are distinct, so set equality shows that each button stored its own kind.
        assertEquals(Set.of(kinds), Alert.findAll().stream().map(Alert::getKind).collect(Collectors.toSet()));
    }
}
