/*
 * Starts the app from the launcher through AppHost, then presses tab buttons on SWActivity and
 * checks which fragment sits in the frame container, which button is selected, and what the
 * fragment manager still holds. One test edits the application meta-data before the launch to get
 * the base classes instead of the XWatch ones.
 */
package ru.garvevan.tw120;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.support.v4.app.Fragment;
import android.view.View;
import java.util.List;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.activity.SWActivity;
import hk.teldato.swedawatch.fragment.CameraFragment;
import hk.teldato.swedawatch.fragment.MapFragment;
import hk.teldato.swedawatch.fragment.ProximityFragment;
import hk.teldato.swedawatch.fragment.WatchFragment;
import hk.teldato.swedawatch.fragment.WatchFragmentXWatch;
import hk.teldato.swedawatch.fragment.WatchSubFragment.AlertListFragment;
import hk.teldato.swedawatch.fragment.WatchSubFragment.ChatFragment;
import hk.teldato.swedawatch.service.SWService;
import hk.teldato.swedawatch.service.SWServiceXWatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Start from the launcher: splash, main screen, tabs, and the variant the meta-data names. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The fragment now in the frame container; tests compare these by identity to tell whether a
     * tab's fragment was kept or made anew.
     */
    private static Fragment shown(SWActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(IdResources.FrameContainer);
    }

    @Test
    public void launcherOpensMainScreenWithWatchTabAndBoundService() {
        // Bluetooth is switched off before the launch so that the start shows the toast checked at
        // the end of this test.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        AppHost host = AppHost.launch();
        SWActivity activity = (SWActivity) host.current();
        assertEquals(WatchFragmentXWatch.class, shown(activity).getClass());
        assertTrue(activity.findViewById(IdResources.Button_WatchFragment).isSelected());
        // With the meta-data left as it is, the bound service is the XWatch subclass; the empty
        // class extension test expects plain SWService instead.
        assertTrue(activity.service instanceof SWServiceXWatch);
        assertEquals("TW120 - Bluetooth disabled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabButtonsSwitchTabsAndLeaveTheWatchSubScreen() {
        SWActivity activity = (SWActivity) AppHost.launch().current();
        Fragment face = shown(activity);
        activity.findViewById(IdResources.Button_AlertList).performClick();
        // The alert list appears only after the main looper runs its queued work, so the check
        // needs this idle first.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof AlertListFragment);
        activity.findViewById(IdResources.Button_WatchFragment).performClick();
        // Clicking the watch tab while one of its sub-screens is showing must leave that
        // sub-screen in place.
        assertTrue("the current tab again does nothing", shown(activity) instanceof AlertListFragment);

        int[] buttons = {IdResources.Button_ProximityFragment, IdResources.Button_MapFragment, IdResources.Button_CameraFragment};
        Class<?>[] tabs = {ProximityFragment.class, MapFragment.class, CameraFragment.class};
        // Each of the three other tabs must show its own fragment class, select only its own
        // button and leave the watch button unselected.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(tabs[i], shown(activity).getClass());
            assertTrue(activity.findViewById(buttons[i]).isSelected());
            assertFalse(activity.findViewById(IdResources.Button_WatchFragment).isSelected());
        }
        // After leaving the watch tab, no back stack entry and no fragment under the sub-screen
        // tag may remain.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WatchSubFragment_Subfragment"));
        Fragment camera = shown(activity);
        activity.findViewById(IdResources.Button_WatchFragment).performClick();
        // The watch tab must come back with the very fragment created at launch, while the camera
        // tab gets a new instance on each visit.
        assertSame(face, shown(activity));
        activity.findViewById(IdResources.Button_CameraFragment).performClick();
        assertNotSame("the camera tab is made anew", camera, shown(activity));
    }

    @Test
    public void leavingTheCameraTabLetsItsFragmentGo() {
        SWActivity activity = (SWActivity) AppHost.launch().current();
        activity.findViewById(IdResources.Button_CameraFragment).performClick();
        Fragment camera = shown(activity);
        activity.findViewById(IdResources.Button_WatchFragment).performClick();
        // Reads the support FragmentManager's private mActive list by reflection; the camera
        // fragment must not be in it once its tab is left.
        List<Fragment> active = ReflectionHelpers.getField(activity.getSupportFragmentManager(), "mActive");
        assertFalse(active.contains(camera));
    }

    @Test
    public void emptyClassExtensionRunsTheBaseClasses() {
        // The host is built without launch so that the package's meta-data can be changed before
        // the launcher intent is opened.
        AppHost host = new AppHost();
        shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo(host.app.getPackageName())
                .applicationInfo.metaData.putString("hk.teldato.classextension", "");
        host.open(host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName()));
        // 2000 ms of clock must carry the start past the splash, since the cast below needs
        // SWActivity in front.
        host.advance(2000);
        SWActivity activity = (SWActivity) host.current();
        assertEquals(SWService.class, activity.service.getClass());
        assertEquals(WatchFragment.class, shown(activity).getClass());
        View chat = activity.findViewById(IdResources.Button_Chat);
        // The chat button must be visible with the base classes; its click again needs a looper
        // idle before the chat fragment shows.
        assertEquals(View.VISIBLE, chat.getVisibility());
        chat.performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(ChatFragment.class, shown(activity).getClass());
    }
}
