/*
 * Tests the proximity tab against a simulated, paired watch. Setup launches the app, pairs and
 * connects, and opens the tab. Each test then sets the watch's RSSI or clicks controls and
 * advances simulated time. The checks cover the watch indicator moving toward the distance for the
 * RSSI, the alarm switch and distance bar persisting and gating out-of-range alerts, and the
 * find-watch button sending one frame and storing an alert.
 */
package hk.teldato.swedawatch.fragment;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;
import hk.teldato.swedawatch.database.model.Alert;
import hk.teldato.swedawatch.database.model.OthersAlertType;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.service.SWService;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.garvevan.tw120.*;

@RunWith(RobolectricTestRunner.class)
public class ProximityTabTest {

    final WatchSim watch = new WatchSim();
    Activity main;

    @Before
    public void openProximityTab() {
        main = watch.launch().current();
        watch.pairAndConnect();
        main.findViewById(R.id.Button_ProximityFragment).performClick();
        watch.settle();
    }

    @Test
    public void watchIndicatorFollowsTheSmoothedDistance() {
        View indicator = main.findViewById(R.id.Indicator_Watch);
        SeekBar bar = (SeekBar) main.findViewById(R.id.Seekbar);
        watch.rssi = -90;
        watch.advance(1000);
        // The expected offset maps the distance for RSSI -90 onto the bar: subtract 5, divide by
        // 45, and multiply by the bar width less the progress drawable's intrinsic width.
        float far = (float) (SWService.rssiToDistance(-90) - 5) / 45 * (bar.getWidth() - bar.getProgressDrawable().getIntrinsicWidth());
        // After one second the indicator is visible but still short of half the target, so it
        // moves gradually rather than jumping.
        assertTrue(indicator.getVisibility() == View.VISIBLE && indicator.getTranslationX() < far / 2);
        watch.advance(30000);
        // After 30 more seconds it has settled within one pixel of the target.
        assertEquals(far, indicator.getTranslationX(), 1f);
    }

    @Test
    public void alarmSwitchAndDistanceAreKeptAndObeyed() {
        SeekBar bar = (SeekBar) main.findViewById(R.id.Seekbar);
        // This first click turns the alarm off, so the far RSSI below must raise no alert until
        // the second click turns it back on.
        main.findViewById(R.id.Switch_ProximityAlert).performClick();
        long t = SystemClock.uptimeMillis(); // a finger lifts off at a quarter of the bar: 16 m
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 4, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 4, 5, 0));
        // The progress the touch produced is kept to compare after the tab is reopened.
        int progress = bar.getProgress();
        watch.rssi = -90; // about 23 m
        watch.advance(30000);
        assertTrue(Alert.findAll().isEmpty());
        main.findViewById(R.id.Switch_ProximityAlert).performClick();
        // With the switch back on, one second at the far RSSI is enough to store an out-of-range
        // alert and send a frame.
        watch.advance(1000);
        assertEquals(OthersAlertType.OutOfRange, Alert.findAll().get(0).getKind());
        assertArrayEquals(new byte[] {-35, 3, 3, 3, 3, 4, 5}, watch.lastFrame());
        // The views are looked up again after leaving the tab and returning, so the switch and
        // progress must come from what was kept.
        main.findViewById(R.id.Button_WatchFragment).performClick();
        main.findViewById(R.id.Button_ProximityFragment).performClick();
        assertTrue(((Switch) main.findViewById(R.id.Switch_ProximityAlert)).isChecked());
        assertEquals(progress, ((SeekBar) main.findViewById(R.id.Seekbar)).getProgress());
        // A positive progress shows the touch really moved the thumb, so the equality above is not
        // just two defaults.
        assertTrue(progress > 0);
    }

    @Test
    public void findWatchBeepsAndVibratesOnceAndStoresAnAlert() {
        // Frames sent during pairing are cleared, so index 0 is the find-watch frame.
        watch.frames.clear();
        main.findViewById(R.id.Button_FindWatch).performClick();
        watch.settle();
        assertArrayEquals(new byte[] {-35, 0, 0, 0, 0, 3, 3}, watch.frames.get(0));
        assertEquals(OthersAlertType.FindWatch, Alert.findAll().get(0).getKind());
        // Storing the alert also raises the unread count to 1.
        assertEquals(1, SWPreferences.getLong("SP_KEY_UNREAD_ALERT"));
    }
}
