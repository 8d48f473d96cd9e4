/*
 * Exercises Facebook check-in from three starting points: the check-in screen, the map's Facebook
 * button and the watch's bottom key. Graph holds the places and the posts. Each test opens the
 * screen or presses the key, settles the host and then reads dialogs, notifications or me/feed.
 * The two places lie north of the check-in point, at about 55 m ("near") and 555 m ("far"). The
 * watch-key tests therefore expect "near" as the place that is picked.
 */
package hk.teldato.facebook;

import static hk.teldato.swedawatch.fragment.MapSim.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.*;
import com.facebook.*;
import com.google.android.gms.maps.model.LatLng;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.activity.SWFacebookCheckInActivity;
import hk.teldato.swedawatch.database.model.Pin;
import hk.teldato.swedawatch.model.SWPreferences;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import ru.garvevan.tw120.AppHost;

@RunWith(RobolectricTestRunner.class)
public class FacebookCheckInTest {
    AppHost host;

    @Before
    public void start() {
        host = AppHost.launch();
        // 22.2850 - 22.28 = 0.005° of latitude, which is about 555 m; for "near", 0.0005° is about
        // 55 m.
        Graph.addPlace("far", "Far Cafe", "Cafe", 22.2850, 114.1600);
        Graph.addPlace("near", "Near Park", "Park", 22.2805, 114.1600);
    }

    @After
    public void reset() {
        Session.setActiveSession(null);
        Graph.clear();
    }

    Dialog openCheckIn() {
        // The coordinate extra is the point from which places are searched; the screen itself is a
        // dialog.
        host.open(new Intent(host.app, SWFacebookCheckInActivity.class).putExtra("FB_KEY_CHECK_IN_COORDINATE", new LatLng(22.28, 114.16)));
        return ShadowDialog.getLatestDialog();
    }

    String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    void ok() {
        // The alerts' OK action sits on the negative button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.settle();
    }

    String notification() {
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The check-in results with no screen shown are posted as notification id 1, and its text
        // is read here.
        return shadowOf(manager).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void checkInScreenPostsTheMessageAtThePickedPlace() throws Exception {
        Dialog dialog = openCheckIn();
        EditText message = (EditText) dialog.findViewById(IdResources.Text_Message);
        assertEquals("I am here!", message.getText().toString());
        // Check In stays hidden until a place row is picked.
        assertEquals(View.GONE, dialog.findViewById(IdResources.Button_CheckIn).getVisibility());
        ListView places = (ListView) dialog.findViewById(IdResources.PlaceList);
        View row = places.getAdapter().getView(1, null, places);
        assertEquals("Far Cafe", ((TextView) row.findViewById(IdResources.Text_Place)).getText().toString());
        row.performClick();
        // A picked row is drawn with a 0xFFCCCCCC background.
        assertEquals(0xFFCCCCCC, ((ColorDrawable) places.getAdapter().getView(1, null, places).getBackground()).getColor());
        message.setText("Coffee");
        dialog.findViewById(IdResources.Button_CheckIn).performClick();
        host.settle();
        assertEquals("Checked in on Facebook", alert());
        ok();
        assertTrue(host.current().isFinishing());
        // The post lands in me/feed with the edited message and the picked place's id.
        assertEquals("Coffee", Graph.items("me/feed").get(0).getString("message"));
        assertEquals("far", Graph.items("me/feed").get(0).getString("place"));
    }

    @Test
    public void checkInScreenClosesOnBackOnErrorAndWithNoPlace() {
        // Cancelling the dialog, as Back does, finishes the screen.
        openCheckIn().cancel();
        host.settle();
        assertTrue(host.current().isFinishing());
        ListView places = (ListView) openCheckIn().findViewById(IdResources.PlaceList);
        places.getAdapter().getView(0, null, places).performClick();
        // With the places cleared, the post fails, and its error message begins with Graph's
        // "(#100)".
        Graph.clear();
        ShadowDialog.getLatestDialog().findViewById(IdResources.Button_CheckIn).performClick();
        host.settle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("(#100)"));
        ok();
        assertTrue(host.current().isFinishing());
        // Graph is still empty here, so the search finds no place and the screen shows "No place
        // nearby".
        openCheckIn();
        assertEquals("No place nearby", alert());
        ok();
        assertTrue(host.current().isFinishing());
    }

    @Test
    public void failedPlaceSearchLeavesTheCheckInScreenForBack() {
        // A failed search shows no alert, so the screen stays open until Back is pressed.
        Graph.offline = true;
        openCheckIn();
        assertFalse(host.current().isFinishing());
    }

    @Test
    public void mapFacebookButtonTogglesAutoCheckInAndOpensAPublishSession() {
        View button = openMap(host).getView().findViewById(IdResources.Button_Facebook);
        button.performClick();
        host.settle();
        assertTrue(button.isSelected());
        assertTrue(SWPreferences.getBoolean("SP_KEY_FACEBOOK_AUTO_CHECKIN", false));
        // Turning the switch on also opens a session that holds publish_actions.
        assertTrue(Session.getActiveSession().getPermissions().contains("publish_actions"));
        button.performClick();
        // A second tap turns the switch off; the default of true proves that false was stored.
        assertFalse(SWPreferences.getBoolean("SP_KEY_FACEBOOK_AUTO_CHECKIN", true));
    }

    @Test
    public void watchKeyWithNoScreenChecksInAtTheNearestPlace() throws Exception {
        openMap(host).getView().findViewById(IdResources.Button_Facebook).performClick();
        host.settle();
        // With no active session, the key press must reopen the session from its cache.
        Session.setActiveSession(null); // the cached session serves
        // The screen is paused and stopped, so the result can only arrive as a notification.
        host.controller.pause().stop();
        bottomKey(host);
        fix(host, 22.28, 114.16);
        assertEquals("Checked in on Facebook", notification());
        assertEquals("near", Graph.items("me/feed").get(0).getString("place"));
        // Besides the post, a key press also stores one pin.
        assertEquals(1, Pin.count());
    }

    @Test
    public void watchKeyWithNoScreenAndNoSessionNotifiesNotConnected() {
        // The switch is on, but no session was ever opened.
        SWPreferences.putBoolean("SP_KEY_FACEBOOK_AUTO_CHECKIN", true);
        host.controller.pause().stop();
        bottomKey(host);
        fix(host, 22.28, 114.16);
        assertEquals("Cannot check in - Not connected to Facebook", notification());
    }

    @Test
    public void watchKeyOnAScreenDropsAPinAndChecksInWithDialogs() throws Exception {
        SWPreferences.putBoolean("SP_KEY_FACEBOOK_AUTO_CHECKIN", true);
        host.advance(600); // the watch tab's key handler registers after 500 ms
        bottomKey(host);
        fix(host, 22.28, 114.16);
        // The first dialog shown is "Pin added", and the latest one is the check-in result.
        assertEquals("Pin added", shadowOf((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getTitle());
        assertEquals("Checked in on Facebook", alert());
        assertEquals("near", Graph.items("me/feed").get(0).getString("place"));
        assertEquals(1, Pin.count());
    }
}
