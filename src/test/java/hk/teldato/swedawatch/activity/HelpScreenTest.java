/*
 * Opens SWHelpActivity from a connected main screen before each test. The tests then check page
 * swiping, the instruction list a page opens, and the back step. They also check that the service
 * binding and the find-me dialog survive two stop-and-restart cycles.
 */
package hk.teldato.swedawatch.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import ru.garvevan.tw120.*;

@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest {

    final WatchSim watch = new WatchSim();
    AppHost host;
    SWHelpActivity help;

    @Before
    public void openHelp() {
        host = watch.launch();
        watch.pairAndConnect();
        host.current().findViewById(R.id.Button_Help).performClick();
        host.settle();
        help = (SWHelpActivity) host.current();
    }

    @Test
    public void pagesSwipeAndOpenTheirInstructions() {
        ViewPager pager = (ViewPager) help.findViewById(R.id.viewPager);
        // Visits every page forward and back, ending on page 0, with animation off so each change
        // applies at once.
        for (int page : new int[] {1, 2, 3, 2, 1, 0}) {
            pager.setCurrentItem(page, false);
            host.settle();
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == 0) pager.getChildAt(i).performClick(); // page 1
        }
        host.settle();
        assertEquals(help.getString(R.string.instruction), help.getActionBar().getTitle().toString());
        // The instruction list is taken as the first child of the fragment in FrameContainer; its
        // row count must equal the instruction_string_1 array length.
        ListView list = (ListView) ((ViewGroup) help.getSupportFragmentManager()
                .findFragmentById(R.id.FrameContainer).getView()).getChildAt(0);
        assertEquals(help.getResources().getStringArray(R.array.instruction_string_1).length, list.getCount());
        help.onBackPressed();
        host.settle();
        assertEquals(help.getString(R.string.help), help.getActionBar().getTitle().toString());
    }

    @Test
    public void leavingAndReturningTwiceRebindsAndTheLongBottomKeyShowsFindMe() {
        for (int i = 0; i < 2; i++) {
            host.controller.pause().stop();
            host.controller.restart().start().resume();
            host.settle();
            // After each restart the activity's own connection must still be among the app's bound
            // ones.
            assertTrue(shadowOf(host.app).getBoundServiceConnections().contains(help.getServiceConnection()));
        }
        // A long bottom-key press on the watch must raise the find-me alert over the help screen.
        watch.press(WatchSim.BOTTOM_LONG);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(help.getString(R.string.findmealert), shadowOf(dialog).getTitle().toString());
    }
}
