/*
 * Tests the map tab under Robolectric. Each test launches a fresh app host, may store pins first,
 * and opens the tab through MapSim. It then drives GPS fixes, the watch's bottom key, marker and
 * map taps, lifecycle pauses, and network or Play services changes. The checks cover markers, the
 * camera target, stored pins and alerts, which activity comes to the front, and which button
 * callback the service holds.
 */
package hk.teldato.swedawatch.fragment;

import static hk.teldato.swedawatch.fragment.MapSim.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.activity.SWActivity;
import hk.teldato.swedawatch.activity.SWFacebookCheckInActivity;
import hk.teldato.swedawatch.buttons.ButtonEventHandler;
import hk.teldato.swedawatch.database.model.*;
import hk.teldato.swedawatch.model.SWPreferences;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import ru.garvevan.tw120.AppHost;

@RunWith(RobolectricTestRunner.class)
public class MapTabTest {
    AppHost host;

    @Before
    public void start() {
        host = AppHost.launch();
    }

    @After
    public void reset() {
        // Clearing the active Facebook session after each test keeps a check-in session from one
        // test out of the next.
        com.facebook.Session.setActiveSession(null);
    }

    /**
     * Both pins are saved before the tab opens, so the fragment builds its markers from them at
     * start.
     */
    MapFragment mapWithTwoPins() {
        new Pin(22.30, 114.17).save();
        new Pin(22.31, 114.18).save();
        return openMap(host);
    }

    @Test
    public void openingShowsAMarkerPerPinAndCentresOnLocation() {
        MapFragment map = mapWithTwoPins();
        // The fix arrives after the markers exist, so this checks that both markers remain and the
        // camera moves to the new location.
        fix(host, 22.28, 114.16);
        assertEquals(2, map.map.markers.size());
        assertEquals(22.28, map.map.cameraTarget.latitude, 1e-9);
    }

    @Test
    public void withoutAFixTheMapToastsAndTheKeyDropsNoPin() {
        // With the GPS provider off before the tab opens, no fix exists, which produces both the
        // toast and, later, the key's dialog.
        shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        openMap(host);
        assertEquals("Unable to get the current location", ShadowToast.getTextOfLatestToast());
        bottomKey(host);
        assertEquals("Unable to get the current location", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The key shows a dialog instead of dropping, so no pin is stored.
        assertEquals(0, Pin.count());
    }

    @Test
    public void tappingAMarkerShowsItsPopupAndTappingTheMapRestoresIt() {
        MapFragment map = mapWithTwoPins();
        Marker first = map.map.markers.get(0), second = map.map.markers.get(1);
        // Tapping a second marker after the first checks that only the latest selection keeps a
        // bitmap icon; the first goes back to null.
        map.map.onMarkerClickListener.onMarkerClick(first);
        map.map.onMarkerClickListener.onMarkerClick(second);
        assertNull(first.icon.bitmap);
        assertNotNull(second.icon.bitmap);
        View popup = ReflectionHelpers.getField(map.infoWindow, "mContentView");
        assertEquals("Pin 2", ((TextView) popup.findViewById(IdResources.Text_Name)).getText().toString());
        assertEquals(Pin.findAll().get(1).getFormattedTime(), ((TextView) popup.findViewById(IdResources.Text_Description)).getText().toString());
        // A map tap anywhere, here at (0, 0), clears the selected marker's bitmap again.
        map.map.onMapClickListener.onMapClick(new LatLng(0, 0));
        assertNull(second.icon.bitmap);
    }

    @Test
    public void deleteRemovesEveryMarkerAndPin() {
        MapFragment map = mapWithTwoPins();
        // The delete button is found on the activity, not the fragment, and one click clears both
        // the markers and the stored pins.
        host.current().findViewById(IdResources.Button_DeletePin).performClick();
        assertTrue(map.map.markers.isEmpty());
        assertEquals(0, Pin.count());
    }

    @Test
    public void watchKeyDropsAPinAtTheCurrentLocation() {
        // No pins are stored beforehand, so any marker after the key and fix is the dropped one.
        MapFragment map = openMap(host);
        // The key comes before any fix; the checks after the fix show the pin lands at the
        // location delivered afterwards.
        bottomKey(host);
        fix(host, 22.28, 114.16);
        assertEquals(1, map.map.markers.size());
        assertEquals(22.28, map.map.cameraTarget.latitude, 1e-9);
        assertEquals(OthersAlertType.DropPin, Alert.findAll().get(0).getKind());
        // Auto check-in is never turned on in this test, so a drop must not open the check-in
        // screen.
        assertFalse(host.current() instanceof SWFacebookCheckInActivity);
    }

    @Test
    public void withAutoCheckInTheDroppedPinOpensCheckInOnlyWithNetwork() {
        SWPreferences.putBoolean("SP_KEY_FACEBOOK_AUTO_CHECKIN", true);
        openMap(host);
        ConnectivityManager network = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored for the second drop.
        NetworkInfo up = network.getActiveNetworkInfo();
        // With no active network, the first drop stores its pin but must not open check-in.
        shadowOf(network).setActiveNetworkInfo(null);
        bottomKey(host);
        fix(host, 22.28, 114.16);
        assertFalse(host.current() instanceof SWFacebookCheckInActivity);
        shadowOf(network).setActiveNetworkInfo(up);
        bottomKey(host);
        fix(host, 22.29, 114.15);
        // The check-in screen gets the second fix's coordinate as a LatLng extra. A count of two
        // pins shows that the offline drop was kept as well.
        LatLng coordinate = host.current().getIntent().getParcelableExtra("FB_KEY_CHECK_IN_COORDINATE");
        assertEquals(22.29, coordinate.latitude, 1e-9);
        assertEquals(2, Pin.count());
    }

    @Test
    public void markersAreRebuiltOnlyWhenTheirCountDiffersFromThePins() {
        // A single pin gives one marker whose object identity can be compared across pauses.
        new Pin(22.30, 114.17).save();
        MapFragment map = openMap(host);
        Marker marker = map.map.markers.get(0);
        // A pause and resume with the pin count unchanged must keep the very same Marker object.
        host.controller.pause().resume();
        assertSame(marker, map.map.markers.get(0));
        host.controller.pause();
        // The pin is saved while paused, so on resume two pins face one marker and every marker is
        // rebuilt, dropping the old object.
        new Pin(22.31, 114.18).save();
        host.controller.resume();
        assertEquals(2, map.map.markers.size());
        assertFalse(map.map.markers.contains(marker));
    }

    @Test
    public void aMapViewWithoutAMapTakesNewPinsAFixAndTheKey() throws Exception {
        // Removing the com.google.android.gms package before the tab opens leaves the fragment
        // without a map. Reinstalling it afterwards checks that map stays null even when the
        // package is back.
        PackageInfo playServices = host.app.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        shadowOf(host.app.getPackageManager()).removePackage(playServices.packageName);
        MapFragment map = openMap(host);
        shadowOf(host.app.getPackageManager()).installPackage(playServices);
        new Pin(22.30, 114.17).save();
        // A new pin, a pause and resume, a fix and the key's delay all pass while map is null, and
        // none of them may fail.
        host.controller.pause().resume();
        fix(host, 22.28, 114.16);
        host.advance(600);
        bottomKey(host);
        fix(host, 22.29, 114.15);
        // One pin saved directly plus one dropped by the key gives two, even though map is still
        // null.
        assertNull(map.map);
        assertEquals(2, Pin.count());
    }

    @Test
    public void leavingTheMapWithinHalfASecondLeavesTheKeyToTheNextTab() {
        SWActivity activity = (SWActivity) host.current();
        // The tab is switched away before the key handler's delay ends, and the 600 ms advance
        // lets that delayed registration run anyway.
        activity.findViewById(IdResources.Button_MapFragment).performClick();
        activity.findViewById(IdResources.Button_ProximityFragment).performClick();
        host.advance(600);
        // Compared by exact class, so the service must still hold a plain ButtonEventHandler
        // rather than the map's handler.
        assertEquals(ButtonEventHandler.class, activity.service.buttonCallback.getClass());
    }
}
