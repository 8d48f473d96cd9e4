/*
 * Checks that SWPreferences.startGettingLocation answers through the given callback exactly once.
 * A simulated GPS fix arrives as that location, and when no fix comes the callback gets null.
 * Robolectric's shadow LocationManager switches providers on and off and injects the fix, and the
 * main looper is driven by hand so that delayed work posted by the request gets to run.
 */
package hk.teldato.swedawatch.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesStoreTest {

    /**
     * received[0] holds the last location passed to the callback and calls[0] counts the calls.
     * JUnit builds a new instance for each test method, so both start at null and zero in every
     * test.
     */
    private final Location[] received = new Location[1];
    private final int[] calls = new int[1];
    private final LocationCallback callback = location -> {
        received[0] = location;
        calls[0]++;
    };

    @Before
    public void setUp() {
        // Both tests fetch the LocationManager through SWPreferences.appContext, so it must point
        // at the Robolectric application before any test body runs.
        SWPreferences.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aLocationFixIsDeliveredOnce() {
        LocationManager manager = (LocationManager) SWPreferences.appContext.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SWPreferences.startGettingLocation(callback);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.3);
        fix.setLongitude(114.2);
        shadowOf(manager).simulateLocation(fix);
        // Sixty seconds of main-looper time let any delayed callbacks of the request run, so the
        // count of 1 that follows shows no second delivery came after the fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(22.3, received[0].getLatitude(), 1e-9);
        assertEquals(1, calls[0]);
    }

    @Test
    public void noFixGivesNull() {
        LocationManager manager = (LocationManager) SWPreferences.appContext.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // A non-null placeholder makes assertNull prove that the callback really passed null, not
        // that it never ran.
        received[0] = new Location("none");
        SWPreferences.startGettingLocation(callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(received[0]);
        assertEquals(1, calls[0]);

        // With both providers now off, a plain idle() that does not move the clock is enough for
        // the null answer to arrive.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        received[0] = new Location("none");
        SWPreferences.startGettingLocation(callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(received[0]);
    }
}
