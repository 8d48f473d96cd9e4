/*
 * Helpers that drive the map tab from tests. openMap clicks the map tab button, advances simulated
 * time past the key handler's delay, and returns the fragment found under the tag "MapFragment".
 * fix pushes a GPS location through the shadowed LocationManager. bottomKey hands a characteristic
 * change with value {0, 0, 1} to the first service the host holds, cast to SWService. fix and
 * bottomKey end with host.settle(), so callers assert against the state that follows.
 */
package hk.teldato.swedawatch.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import hk.teldato.ble.CharacteristicData;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.activity.SWActivity;
import hk.teldato.swedawatch.service.SWService;
import java.util.UUID;
import ru.garvevan.tw120.AppHost;

/** Test help: the map tab, a GPS fix, the watch's short bottom key as SWService receives it. */
public final class MapSim {
    public static MapFragment openMap(AppHost host) {
        SWActivity activity = (SWActivity) host.current();
        activity.findViewById(IdResources.Button_MapFragment).performClick();
        host.advance(600); // the map's key handler registers after 500 ms
        // findFragmentByTag gives null when nothing is registered under this tag.
        return (MapFragment) activity.getSupportFragmentManager().findFragmentByTag("MapFragment");
    }

    public static void fix(AppHost host, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        host.settle();
    }

    public static void bottomKey(AppHost host) {
        // A random UUID with zero properties and permissions; only the value set next matters to
        // the service.
        BluetoothGattCharacteristic key = new BluetoothGattCharacteristic(UUID.randomUUID(), 0, 0);
        key.setValue(new byte[] {0, 0, 1});
        ((SWService) host.services.values().iterator().next()).onCharacteristicChanged("00:00:00:00:00:01", new CharacteristicData(key));
        host.settle();
    }
}
