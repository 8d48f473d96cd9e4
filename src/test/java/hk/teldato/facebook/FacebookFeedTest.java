/*
 * Checks how Facebook reaches the app in two ways. New home, feed and inbox items become post
 * alerts when the post screen's Facebook row is tapped, and again when
 * SocialManager.postPendingUpdates runs later. Only request code 64206 is handed to the active
 * session by SocialManager.onActivityResult.
 */
package hk.teldato.facebook;

import static ru.garvevan.tw120.AppHost.launch;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;
import com.facebook.Graph;
import com.facebook.Session;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.database.model.*;
import hk.teldato.swedawatch.model.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.garvevan.tw120.AppHost;

@RunWith(RobolectricTestRunner.class)
public class FacebookFeedTest {
    AppHost host;

    @Before
    public void start() {
        // a new app process: no receivers of the services of earlier tests in this JVM
        host = launch();
        host.advance(600);
    }

    @After
    public void reset() {
        Session.setActiveSession(null);
        Graph.clear();
    }

    static long facebookAlerts() {
        // Counts only the stored alerts of kind Facebook, since other kinds share the table.
        return Alert.findAll().stream().filter(alert -> alert.getKind() == PostAlertType.Facebook).count();
    }

    @Test
    public void feedItemsNewerThanTheStoredTimeRaisePostAlerts() {
        long now = 1700000000000L;
        Graph.addItem("me/home", "home", null, now);
        Graph.addItem("me/feed", "feed", null, now);
        Graph.addItem("me/inbox", "inbox", null, now);
        // This stored time is later than now, so the home item is skipped: three items give two
        // alerts, from feed and inbox.
        SWPreferences.putString("SP_KEY_FACEBOOK_HOME_LAST_UPDATE_TIME", "2099-01-01T00:00:00+0000");
        host.current().findViewById(IdResources.Button_Post).performClick(); // the first tap only animates
        host.current().findViewById(IdResources.Button_Post).performClick();
        host.settle();
        ((ListView) host.current().findViewById(IdResources.List)).getChildAt(4).performClick(); // the Facebook row
        host.settle();
        assertEquals(2, facebookAlerts());
        // This item is 60 s newer than the rest, so the next refresh should add exactly one alert.
        Graph.addItem("me/feed", "newer", null, now + 60000);
        Session.setActiveSession(null); // the cached session serves
        // Runs the refresh directly instead of waiting for the 60 s repost.
        SocialManager.getInstance().postPendingUpdates();
        host.settle();
        assertEquals(3, facebookAlerts());
    }

    @Test
    public void onlyFacebooksRequestCodeReachesTheSession() {
        boolean[] called = {false};
        FacebookManager.openSessionWithUI(host.current(), (session, state, exception) -> called[0] = true, "read_stream");
        // 64207 matches no branch of SocialManager.onActivityResult, so the session stays
        // unopened.
        SocialManager.onActivityResult(64207, Activity.RESULT_OK, null);
        assertFalse(Session.getActiveSession().isOpened());
        // 64206 is passed to Session.getActiveSession().onActivityResult, which opens the session
        // and fires the callback.
        SocialManager.onActivityResult(64206, Activity.RESULT_OK, null);
        assertTrue(Session.getActiveSession().isOpened() && called[0]);
    }
}
