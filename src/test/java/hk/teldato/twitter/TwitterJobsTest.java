/*
 * Runs the Twitter login and polling flows of the launched app against a local TwitterServer,
 * which twitter4j reaches through the test properties. The tests cover a first login through the
 * login screen storing the access token, a login with a kept token that skips the screen, the
 * failure of an unknown token, and polling that turns only tweets newer than the stored time into
 * one post alert. Each test launches its own AppHost after setUp, and tearDown closes it and stops
 * the server.
 */
package hk.teldato.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.twitter.api.TwitterServer;
import hk.teldato.swedawatch.activity.SWActivity;
import hk.teldato.swedawatch.activity.SWTwitterLoginActivity;
import hk.teldato.swedawatch.database.model.PostAlertType;
import hk.teldato.swedawatch.model.SWPreferences;
import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import twitter4j.auth.AccessToken;
import ru.garvevan.tw120.AppHost;
import ru.garvevan.tw120.SocialScreens;

@RunWith(RobolectricTestRunner.class)
public class TwitterJobsTest {
    private TwitterServer server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        server = TwitterServer.start(18321); // the port in src/test/resources/twitter4j.properties
        SWPreferences.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Every test must assign host, since tearDown closes it without a check.
        host.close();
        server.stop();
    }

    /**
     * Stores a token and secret pair in TwitterManager as an earlier login would have left it.
     */
    private static void keep(String[] token) {
        TwitterManager.saveAccessToken(new AccessToken(token[0], token[1]));
    }

    @Test
    public void aFreshLoginFromThePostScreenKeepsTheToken() throws Exception {
        host = AppHost.launch();
        Activity sw = host.current();
        SocialScreens.clickPostRow(host, "Twitter");
        assertTrue(host.current() instanceof SWTwitterLoginActivity);
        SocialScreens.browse(host);
        SocialScreens.returnResult(host, sw);
        // the server's fourth and fifth numbers, after request token, its secret and the verifier
        assertEquals("at-4", SWPreferences.getString("SP_KEY_TWITTER_ACCESS_TOKEN", null));
        // The secret is read under this exact key name.
        assertEquals("ats-5", SWPreferences.getString("SP_KEY_TWITTER_ACCESS_TOKEN_SECRETs", null));
        assertTrue(TwitterManager.getInstance().loggedIn);
    }

    @Test
    public void aKeptTokenLogsInWithoutTheScreenAndAnUnknownOneFails() throws Exception {
        keep(server.issueAccessToken());
        host = AppHost.launch();
        // Clearing loggedIn first makes the later assertion show that the click itself logged in
        // again.
        TwitterManager.getInstance().loggedIn = false;
        SocialScreens.clickPostRow(host, "Twitter");
        assertTrue(host.current() instanceof SWActivity);
        assertTrue(TwitterManager.getInstance().loggedIn);
        // A token the server never issued replaces the good one, and the next click must leave
        // loggedIn false.
        keep(new String[] {"at-unknown", "ats-unknown"});
        SocialScreens.clickPostRow(host, "Twitter");
        assertFalse(TwitterManager.getInstance().loggedIn);
    }

    @Test
    public void aNewTweetGivesOnePostAlertAnOldOneNone() throws Exception {
        keep(server.issueAccessToken());
        // Rounded down to a whole second, so the new post lies exactly one second after the stored
        // time and the old one a minute before it.
        long seen = System.currentTimeMillis() / 1000 * 1000;
        SWPreferences.putLong("SP_KEY_TWITTER_CREATED_AT", seen);
        server.post("old", seen - 60000);
        host = AppHost.launch(); // the service's first poll logs in with the kept token
        // The first minute of polling sees only the old tweet, which must give no alert.
        host.advance(60000);
        SocialScreens.finishWork(host);
        assertEquals(Collections.emptyList(), SocialScreens.alerts());
        server.post("new", seen + 1000);
        // Two more polls after the new tweet must still yield a single alert, so a tweet already
        // seen is not alerted twice.
        for (int i = 0; i < 2; i++) {
            host.advance(60000);
            SocialScreens.finishWork(host);
        }
        assertEquals(Arrays.asList(PostAlertType.Twitter), SocialScreens.alerts());
        // The unread-alert counter rises to 1 for the one new tweet.
        assertEquals(1, SWPreferences.getLong("SP_KEY_UNREAD_ALERT"));
    }
}
