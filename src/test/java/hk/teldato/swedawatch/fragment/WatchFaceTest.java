/*
 * Tests the watch face screen. The first tap spreads the call, message and post buttons from a
 * cluster into a row. The second row slides out and back. The sound, light and vibration toggles
 * are kept and shape the frames sent to the watch. The link toggle and battery icon follow a
 * simulated watch, and the unread badge counts alerts. Helpers read button positions, send a tweet
 * broadcast and return the frame it produced, and read which drawable resource the battery icon
 * came from.
 */
package hk.teldato.swedawatch.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.activity.DevicePickerActivity;
import hk.teldato.swedawatch.model.SWPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.garvevan.tw120.AppHost;
import ru.garvevan.tw120.WatchSim;

/** The XWatch watch face (the SmartII face) as SWActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceTest {

    /** x of call, message, post, then their y. */
    private static float[] buttons(Activity a) {
        // The x values come first, so indices 0 to 2 compare spacing and 3 to 5 compare alignment.
        View c = a.findViewById(IdResources.Button_Call), m = a.findViewById(IdResources.Button_Message), p = a.findViewById(IdResources.Button_Post);
        return new float[] {c.getX(), m.getX(), p.getX(), c.getY(), m.getY(), p.getY()};
    }

    @Test
    public void introPlaysOnceThenTheButtonsOpenTheirScreens() {
        AppHost host = AppHost.launch();
        Activity a = host.current();
        float size = a.findViewById(IdResources.Button_Post).getWidth();
        // Before the first tap, the post button sits less than one button width right of the call
        // button, so the three are clustered.
        assertTrue("clustered", buttons(a)[2] - buttons(a)[0] < size);
        a.findViewById(IdResources.Button_Post).performClick();
        // One second lets the intro finish before positions are read.
        host.advance(1000);
        float[] row = buttons(a);
        // Each neighbour must be at least a button width away, and all three must share the same
        // y.
        assertTrue("a row, apart", row[1] - row[0] >= size && row[2] - row[1] >= size && row[3] == row[4] && row[4] == row[5]);
        a.findViewById(IdResources.Button_Call).performClick();
        host.settle();
        assertEquals("Call", ((TextView) a.findViewById(IdResources.WatchSubTitle)).getText().toString());
        a.onBackPressed();
        host.advance(100);
        // Zero tolerance, so any movement from a replayed intro fails the check.
        assertArrayEquals("back in the row, no replay", row, buttons(a), 0);
    }

    @Test
    public void row2SlidesOutAndIn() {
        AppHost host = AppHost.launch();
        View row2 = host.current().findViewById(IdResources.Row2);
        // The same button is clicked twice. The first pass expects the row slid out: visible and
        // shifted down by its own height. The second expects it back: invisible and unshifted.
        for (boolean out : new boolean[] {true, false}) {
            host.current().findViewById(IdResources.Button_Row2).performClick();
            host.advance(500);
            assertEquals(out ? View.VISIBLE : View.INVISIBLE, row2.getVisibility());
            assertEquals(out ? row2.getHeight() : 0, row2.getTranslationY(), 0);
        }
    }

    @Test
    public void soundLightAndVibrationTogglesAreKeptAndObeyed() {
        WatchSim sim = new WatchSim();
        Activity a = sim.launch().current();
        sim.pairAndConnect();
        View sound = a.findViewById(IdResources.Toggle_Sound);
        sound.performClick();
        // Passing true as the default makes a missing key fail the check, so the preference must
        // really be stored as false.
        assertFalse(sound.isSelected() || SWPreferences.getBoolean("SP_KEY_APP_SOUND", true));
        // This frame is taken after the sound change alone; the next one comes after sound is
        // turned back on and light and vibration are toggled.
        assertArrayEquals(new byte[] {(byte) 0xDD, 3, 1, 1, 0, 4, 0}, tweet(sim));
        sound.performClick();
        a.findViewById(IdResources.Toggle_Light).performClick();
        a.findViewById(IdResources.Toggle_Vibration).performClick();
        assertArrayEquals(new byte[] {(byte) 0xDD, 0, 0, 0, 0, 0, 5}, tweet(sim));
    }

    private static byte[] tweet(WatchSim sim) {
        // One second of simulated time lets the frame triggered by the broadcast reach the watch
        // before the last frame is read.
        LocalBroadcastManager.getInstance(sim.host.app).sendBroadcast(new Intent("TweetBroadCast"));
        sim.advance(1000);
        return sim.lastFrame();
    }

    @Test
    public void linkToggleAndBatteryIconFollowTheWatch() {
        WatchSim sim = new WatchSim();
        AppHost host = sim.launch();
        View link = host.current().findViewById(IdResources.Toggle_DeviceList);
        sim.pairAndConnect();
        assertTrue(link.isSelected());
        // Each pair is a battery level and the icon expected for it: 50 gives battery_60 and 20
        // gives battery_30.
        int[][] levels = {{50, DrawableResources.battery_60}, {20, DrawableResources.battery_30}};
        for (int[] level : levels) {
            sim.setBattery(level[0]);
            // Ten seconds lets the app pick up each new level before the icon is read.
            sim.advance(10000);
            assertEquals(level[1], battery(host));
        }
        sim.dropLink();
        assertFalse(link.isSelected());
        // Once the link drops, the toggle clears and the icon falls back to battery_100.
        assertEquals(DrawableResources.battery_100, battery(host));
        link.performClick();
        host.settle();
        assertTrue(host.current() instanceof DevicePickerActivity);
    }

    private static int battery(AppHost host) {
        // The shadow records the resource id the drawable was created from, so the icon can be
        // compared by id.
        return shadowOf(((ImageView) host.current().findViewById(IdResources.Image_Battery)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void unreadBadgeCountsAlertsAndHidesAtZero() {
        AppHost host = AppHost.launch();
        TextView badge = (TextView) host.current().findViewById(IdResources.Text_AlertNumber);
        assertEquals(View.INVISIBLE, badge.getVisibility());
        LocalBroadcastManager.getInstance(host.app).sendBroadcast(new Intent("TweetBroadCast"));
        // Two different broadcasts each count as one unread alert, giving the badge text 2.
        LocalBroadcastManager.getInstance(host.app).sendBroadcast(new Intent("IGNewsFeedBroadCast"));
        host.settle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        host.current().findViewById(IdResources.Button_AlertList).performClick();
        host.settle();
        // Opening the alert list resets the stored count; after going back, the badge is looked up
        // again and must be hidden.
        assertEquals(0, SWPreferences.getLong("SP_KEY_UNREAD_ALERT"));
        host.current().onBackPressed();
        host.settle();
        assertEquals(View.INVISIBLE, host.current().findViewById(IdResources.Text_AlertNumber).getVisibility());
    }
}
