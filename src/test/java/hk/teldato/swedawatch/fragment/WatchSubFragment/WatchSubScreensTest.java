/*
 * Tests the watch face's sub-screens in landscape. Helpers open a screen through its button, and
 * list each row's title with the preferences its visible switch writes when clicked. They also
 * snapshot all stored preferences and get past the intro with a first tap. The tests compare row
 * lists for the post, call and message screens, tie SMS alerts and their frame to the message
 * switches, check that a recycled row keeps its detail button, and check that the alert history
 * sorts and deletes.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.*;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.database.SWDatabaseHelper;
import hk.teldato.swedawatch.database.model.Alert;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import ru.garvevan.tw120.AppHost;
import ru.garvevan.tw120.WatchSim;

/** The watch face's sub-screens: post, call and message settings, and the alert history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class WatchSubScreensTest {

    /** Opens the screen, scrolls it (no setting changes), lists its rows and what their switches write. */
    private static List<String> open(AppHost host, int button) {
        // The snapshot is copied so the later comparison is against a fixed map.
        Map<String, ?> before = new HashMap<>(prefs(show(host, button)));
        // Twenty steps of 40 pixels down, then twenty back up, so the list ends where it began.
        for (int i = 0; i < 40; i++) {
            ((ListView) host.current().findViewById(IdResources.List)).scrollListBy(i < 20 ? 40 : -40);
        }
        assertEquals(before, prefs(host));
        List<String> rows = rows(host);
        // Back returns to the face so the next open starts from there.
        host.current().onBackPressed();
        host.settle();
        return rows;
    }

    private static AppHost show(AppHost host, int button) {
        host.current().findViewById(button).performClick();
        host.settle();
        return host;
    }

    private static List<String> rows(AppHost host) {
        ListView list = (ListView) host.current().findViewById(IdResources.List);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no convert view, so rows off screen
            // are included too.
            View row = list.getAdapter().getView(i, null, list);
            String text = ((TextView) row.findViewById(IdResources.Title)).getText().toString();
            Switch toggle = (Switch) row.findViewById(IdResources.Switch);
            // Rows whose switch is missing or hidden contribute their title alone.
            if (toggle != null && toggle.getVisibility() == View.VISIBLE) {
                Map<String, ?> before = new HashMap<>(prefs(host));
                toggle.performClick();
                for (Map.Entry<String, ?> e : prefs(host).entrySet()) {
                    // Each preference whose value changed is appended as key=value, giving for
                    // example "Sound SP_KEY_POST_SOUND=false".
                    if (!Objects.equals(before.get(e.getKey()), e.getValue())) text += " " + e;
                }
            }
            rows.add(text);
        }
        return rows;
    }

    private static Map<String, ?> prefs(AppHost host) {
        // Mode 0 is Context.MODE_PRIVATE.
        return host.app.getSharedPreferences("SWPreferences", 0).getAll();
    }

    private static AppHost pastIntro(AppHost host) {
        host.current().findViewById(IdResources.Button_Post).performClick();
        host.advance(1000); // the first tap plays the intro
        return host;
    }

    @Test
    public void postAndCallScreensKeepTheirSwitches() {
        AppHost host = pastIntro(AppHost.launch());
        // Each switch is clicked once from its starting state, so the value shown is the one after
        // a single toggle. A title with nothing appended has no visible switch, or wrote nothing.
        assertEquals(List.of("Alerts", "Sound SP_KEY_POST_SOUND=false", "Vibration SP_KEY_POST_VIBRATION=false",
                "Events", "Facebook", "Twitter", "Instagram"), open(host, IdResources.Button_Post));
        assertEquals(List.of("Alerts", "Sound SP_KEY_CALL_SOUND=false", "Vibration SP_KEY_CALL_VIBRATION=false",
                "Events", "Incoming call SP_KEY_CALL_INCOMING=true", "Missed call SP_KEY_CALL_MISSEDCALL=true"),
                open(host, IdResources.Button_Call));
    }

    @Test
    public void messageScreenSwitchesGateAndShapeTheSmsAlert() {
        WatchSim sim = new WatchSim();
        AppHost host = pastIntro(sim.launch());
        sim.pairAndConnect();
        // Before open toggles the SMS switch, this broadcast must store no alert.
        LocalBroadcastManager.getInstance(host.app).sendBroadcast(new Intent("SmsBroadcast"));
        sim.advance(1000);
        assertEquals("SMS switch off: no alert", 0, Alert.findAll().size());
        assertEquals(List.of("Alerts", "Sound SP_KEY_MESSAGE_SOUND=false", "Vibration SP_KEY_MESSAGE_VIBRATION=false",
                "Events", "Email", "Low battery SP_KEY_MESSAGE_LOW_BATTERY=true", "Alarm SP_KEY_MESSAGE_ALARM=true",
                "Calendar SP_KEY_MESSAGE_CALENDAR=true", "SMS SP_KEY_CHAT_SMS=true", "WhatsApp", "WeChat"),
                open(host, IdResources.Button_Message));
        // Clicking the Email row's switch during open, with no account stored, raises this dialog.
        assertEquals("no mail account: email stays off", "Please set up an email account first",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // After open has turned SMS on, the same broadcast stores one alert, and its frame follows
        // the sound and vibration switches that open turned off.
        LocalBroadcastManager.getInstance(host.app).sendBroadcast(new Intent("SmsBroadcast"));
        sim.advance(1000);
        assertEquals(1, Alert.findAll().size());
        assertArrayEquals("green LED, no sound or vibration", new byte[] {(byte) 0xDD, 1, 1, 3, 0, 0, 0}, sim.lastFrame());
    }

    @Test
    public void messageRowsBuiltOnARecycledRowKeepTheirDetailButtons() {
        ListView list = (ListView) show(pastIntro(AppHost.launch()), IdResources.Button_Message).current().findViewById(IdResources.List);
        // Row 5 has its detail button hidden; reusing that view to build row 4 checks that the
        // button is made visible again.
        View lowBattery = list.getAdapter().getView(5, null, list); // its detail button is hidden
        assertEquals(View.VISIBLE, list.getAdapter().getView(4, lowBattery, list).findViewById(IdResources.Button).getVisibility());
    }

    private static void confirm(AppHost host) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle();
    }

    @Test
    public void alertHistoryByDateOrGroupDeletesOneOrAll() {
        AppHost host = AppHost.launch();
        SQLiteDatabase db = new SWDatabaseHelper(host.app).getWritableDatabase();
        // Each triple is sub type, type and date. Newest first gives 3000, 2000, 1000, which is
        // the first order checked.
        for (int[] alert : new int[][] {{0, 3, 3000}, {1, 0, 1000}, {0, 1, 2000}}) { // SMS, Twitter, incoming call
            db.execSQL("INSERT INTO alert (alert_sub_type, alert_type, date) VALUES (?, ?, ?)", new Object[] {alert[0], alert[1], alert[2]});
        }
        db.close();
        show(host, IdResources.Button_AlertList);
        assertEquals(List.of("SMS", "Incoming call", "Twitter"), rows(host));
        host.current().findViewById(IdResources.Button_Sort).performClick();
        // Item 1 of the sort dialog yields the opposite order for these three rows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(List.of("Twitter", "Incoming call", "SMS"), rows(host));
        // Settle before long-pressing the second visible row and confirming its deletion.
        host.settle();
        ((ListView) host.current().findViewById(IdResources.List)).getChildAt(1).performLongClick();
        confirm(host);
        assertEquals(List.of("Twitter", "SMS"), rows(host));
        assertEquals(2, Alert.findAll().size());
        host.current().findViewById(IdResources.Button_Delete).performClick();
        confirm(host);
        // A sum of 0 checks that the list and the table are both empty after confirming
        // delete-all.
        assertEquals(0, rows(host).size() + Alert.findAll().size());
    }
}
