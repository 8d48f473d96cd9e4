/*
 * Runs Instagram login and feed polling against a local InstagramServer. The app finds the server
 * through the instagram.baseurl metadata, which is set before each launch. Login follows
 * SocialManager.onActivityResult's 0x1235 branch, where the returned code is traded for a token.
 * The polling test relies on the stored seconds value to decide which posts raise alerts.
 */
package hk.teldato.instagram;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.instagram.api.InstagramServer;
import hk.teldato.swedawatch.activity.SWInstagramLoginActivity;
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
import org.robolectric.annotation.Config;
import ru.garvevan.tw120.AppHost;
import ru.garvevan.tw120.SocialScreens;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SocialScreens.WebViewCookies.class)
public class InstagramJobsTest {
    private InstagramServer server;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick any free port, and url() reports the one it chose.
        server = InstagramServer.start(0);
        SWPreferences.appContext = RuntimeEnvironment.getApplication();
        String app = SWPreferences.appContext.getPackageName();
        // The URL must be in the package metadata before AppHost.launch, so that the app's
        // Instagram calls go to this server.
        shadowOf(SWPreferences.appContext.getPackageManager()).getInternalMutablePackageInfo(app)
                .applicationInfo.metaData.putString("hk.teldato.swedawatch.instagram.baseurl", server.url());
    }

    @After
    public void tearDown() {
        // The host is closed before the server stops, so no poll is left running against a stopped
        // server.
        host.close();
        server.stop();
    }

    @Test
    public void loginFromThePostScreenKeepsTheToken() throws Exception {
        host = AppHost.launch();
        Activity sw = host.current();
        SocialScreens.clickPostRow(host, "Instagram");
        assertTrue(host.current() instanceof SWInstagramLoginActivity);
        SocialScreens.browse(host);
        // The login result goes back to the main activity. There AccessTokenFetcher exchanges the
        // code from the result URL on its own thread.
        SocialScreens.returnResult(host, sw);
        assertEquals("ig-2", SWPreferences.getString("SP_KEY_INSTAGRAM_ACCESS_TOKEN", null)); // after the code c1
    }

    @Test
    public void aNewPostGivesOnePostAlertAnOldOneNone() throws Exception {
        // With a token stored, each pending-update round starts a FeedFetcher.
        SWPreferences.putString("SP_KEY_INSTAGRAM_ACCESS_TOKEN", server.issueToken());
        long seen = System.currentTimeMillis() / 1000;
        // Seconds, not milliseconds. "old" at seen - 60 comes before this mark and "new" at seen +
        // 1 comes after it.
        SWPreferences.putLong("SP_KEY_TWITTER_CREATED_TIME", seen);
        server.post("old", seen - 60);
        host = AppHost.launch(); // the service's first poll
        SocialScreens.finishWork(host);
        assertEquals(Collections.emptyList(), SocialScreens.alerts());
        server.post("new", seen + 1);
        // Two 60 s rounds pass, with background work finished after each, before the single alert
        // is expected.
        for (int i = 0; i < 2; i++) {
            host.advance(60000);
            SocialScreens.finishWork(host);
        }
        assertEquals(Arrays.asList(PostAlertType.Instagram), SocialScreens.alerts());
        // The unread counter counts the one new alert.
        assertEquals(1, SWPreferences.getLong("SP_KEY_UNREAD_ALERT"));
    }
}
