/*
 * Shows stored pins as markers on a Google map and lets a short press of the watch's bottom key
 * drop a new pin at the current location. onCreateView builds the map and wires marker and map
 * taps that swap the selected marker's icon for a generated popup bitmap, plus the Facebook toggle
 * and the delete button. pinMarkers ties each marker to its Pin, and selectedMarker tracks the one
 * marker showing the popup icon. onResume reloads pins when the stored count differs from the
 * marker count, installs the watch button handler half a second later and centres the camera on
 * the current location, while onPause removes that handler.
 */
package hk.teldato.swedawatch.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.SessionState;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;

import hk.teldato.facebook.FacebookManager;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.activity.SWActivity;
import hk.teldato.swedawatch.activity.SWFacebookCheckInActivity;
import hk.teldato.swedawatch.buttons.ButtonEventHandler;
import hk.teldato.swedawatch.buttons.UiHelper;
import hk.teldato.swedawatch.database.model.Alert;
import hk.teldato.swedawatch.database.model.OthersAlertType;
import hk.teldato.swedawatch.database.model.Pin;
import hk.teldato.swedawatch.model.LocationCallback;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.service.SWButtonParser;

import java.util.HashMap;
import java.util.Map;

public class MapFragment extends SWFragment {
    private MapView mapView;
    /**
     * Null when getMapView's getMap returned null; every use below checks it before touching the
     * map.
     */
    GoogleMap map;
    /**
     * Links each marker on the map to the pin it shows. It is created in onCreateView, so
     * clearPins and onResume rely on the view having been created first.
     */
    Map<Marker, Pin> pinMarkers;
    /**
     * The one marker whose icon is currently the popup bitmap. It is kept so its icon can go back
     * to the default when another marker is tapped or when the map is tapped.
     */
    Marker selectedMarker;
    SWActivity activity;
    /**
     * Reused for every popup bitmap and created lazily on the first marker tap.
     */
    IconGenerator infoWindow;
    /**
     * Set by each onResume from the Play Services check, so onPause forwards to the MapView only
     * when onResume did too.
     */
    private boolean playServicesAvailable = false;

    // Toggles Facebook auto check-in and opens a publish session when it is turned on
    private View.OnClickListener facebookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The selected state is flipped first, and both the stored preference and the session
            // request follow the new state.
            view.setSelected(!view.isSelected());
            SWPreferences.putBoolean("SP_KEY_FACEBOOK_AUTO_CHECKIN", view.isSelected());
            if (view.isSelected()) {
                // The preference is already stored before this session request, whatever the
                // session outcome.
                FacebookManager.openPublishSession(activity, new Session.StatusCallback() {
                    @Override public void call(Session session, SessionState state, Exception exception) {
                        if (session != null) {
                            if (session.getPermissions().contains("publish_actions")) {
                                return;
                            }
                        }
                    }
                });
            }
         }
    };

    private View.OnClickListener deletePinListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Markers leave the map before the stored pins go, so the map and storage both end up
            // empty and the next onResume sees matching counts.
            clearPins();
            Pin.deleteAll();
        }
    };

    /**
     * Besides removing every marker and emptying pinMarkers, it forgets selectedMarker so a later
     * map tap does not touch a removed marker.
     */
    void clearPins() {
        for (Marker marker : pinMarkers.keySet()) {
            marker.remove();
        }
        pinMarkers.clear();
        selectedMarker = null;
    }

    /**
     * Adds one marker for the pin and records it in pinMarkers. Only selected pins also move the
     * camera to the pin's position. Without a map (getMap returned null) nothing is shown.
     */
    void addPin(Pin pin, boolean selected) {
        if (map == null) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        // The marker keeps the default icon; only a tap replaces it with the popup bitmap.
        markerOptions.position(pin.toLatLng());

        Marker marker = map.addMarker(markerOptions);
        // This entry lets the tap handler find the pin's name and time, and lets onResume compare
        // marker and pin counts.
        pinMarkers.put(marker, pin);
        if (selected) {
            map.moveCamera(CameraUpdateFactory.newLatLng(pin.toLatLng()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View contentView = inflater.inflate(LayoutResources.fragment_map, container, false);
        activity = (SWActivity) getActivity();
        // A fresh map for each created view, so markers from an earlier view are not counted.
        pinMarkers = new HashMap<>();

        mapView = (MapView) contentView.findViewById(IdResources.map);
        // The MapView gets the saved state here, which onSaveInstanceState filled, before getMap
        // is called.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        if (map != null) {
            map.clear();
            map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public final boolean onMarkerClick(final Marker marker) {
                    // Resetting the previous marker first keeps at most one popup icon on the map;
                    // tapping the same marker twice resets it and then redraws it.
                    if (selectedMarker != null) {
                        selectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker());
                    }

                    if (infoWindow == null) {
                        infoWindow = new IconGenerator(getActivity());
                    }

                    // Inflate custom view
                    View view = View.inflate(getActivity(), LayoutResources.cell_map_pin_popup, null);
                    final TextView name = (TextView)view.findViewById(IdResources.Text_Name);
                    final TextView description = (TextView)view.findViewById(IdResources.Text_Description);
                    // Assumes every marker on the map came from addPin, since clear() above
                    // removed anything else.
                    name.setText(pinMarkers.get(marker).getName());
                    description.setText(pinMarkers.get(marker).getFormattedTime());

                    infoWindow.setContentView(view);
                    // The inflated name and time view is rendered into a bitmap that becomes the
                    // marker's own icon.
                    Bitmap icon = infoWindow.makeIcon();
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
                    selectedMarker = marker;
                    // Returning false lets the map also apply its default tap handling.
                    return false;
                }
            });

            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public final void onMapClick(LatLng point) {
                    // A tap on empty map space restores the default icon and ends the selection.
                    if (selectedMarker != null) {
                        selectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker());
                        selectedMarker = null;
                    }
                }
            });

            // Initializing the maps library makes BitmapDescriptorFactory usable for the marker
            // icons.
            MapsInitializer.initialize(getActivity());
        }

        // Facebook auto check-in button
        Button button = (Button)contentView.findViewById(IdResources.Button_Facebook);
        // Restores the toggle from the same preference that the pin-drop handler reads, defaulting
        // to off.
        button.setSelected(SWPreferences.getBoolean("SP_KEY_FACEBOOK_AUTO_CHECKIN", false));
        button.setOnClickListener(facebookClickListener);

        // DropPin button
        button = (Button)contentView.findViewById(IdResources.Button_DropPin);
        // Pins are dropped only through the watch button handler installed in onResume.
        button.setVisibility(View.GONE);

        // DeletePin button
        button = (Button)contentView.findViewById(IdResources.Button_DeletePin);
        button.setOnClickListener(deletePinListener);

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onCreateView having set mapView.
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (playServicesAvailable) {
            mapView.onPause();

            // Removing the callback stops the watch from dropping pins while this fragment is not
            // resumed.
            if (activity.service != null) {
                activity.service.buttonCallback = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        playServicesAvailable = SWPreferences.checkPlayServices(getActivity());

        if (playServicesAvailable) {
            mapView.onResume();

            // Reload the pins when the stored count has changed
            if (pinMarkers.size() != Pin.count()) {
                clearPins();
                for (Pin pin : Pin.findAll()) {
                    addPin(pin, false);
                }
            }

            // Register the watch button handler after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A pause within the delay has already cleared the handler; it stays cleared.
                    if (activity.service != null && isResumed()) {
                        // Replaces whatever button callback the service had, until onPause sets it
                        // to null.
                        activity.service.buttonCallback = new ButtonEventHandler(getActivity()) {
                            @Override
                            public boolean onResponse(final SWButtonParser.SWButtonResponse response) {
                                boolean handled = false;
                                // Only a short bottom-key press drops a pin; any other response
                                // goes to the base handler, and handled is true only if one of
                                // them took it.
                                if (response.compareTo(SWButtonParser.SWButtonResponse.BottomKeyShort) == 0) {
                                    handled = true;
                                    // The location arrives through the callback, so the pin is
                                    // dropped after the press handling has returned.
                                    SWPreferences.startGettingLocation(new LocationCallback() {
                                        @Override
                                        public void onLocationReceived(Location location) {
                                            if (location != null) {
                                                LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                                                Pin pin = new Pin(point.latitude, point.longitude);
                                                // Saving and then adding the marker raises both
                                                // counts by one, so the next onResume sees them
                                                // equal and does not reload.
                                                pin.save();
                                                // Passing true also centres the camera on the new
                                                // pin.
                                                addPin(pin, true);

                                                // The alert is recorded for every dropped pin,
                                                // whether or not a check-in follows.
                                                Alert.insert(OthersAlertType.DropPin);

                                                // A check-in starts only when the network is
                                                // connected and the auto check-in preference is on;
                                                // the LatLng travels as a parcelable extra.
                                                if (SWPreferences.isNetworkConnected()) {
                                                    // Check if auto check in is turned on
                                                    if (SWPreferences.getBoolean("SP_KEY_FACEBOOK_AUTO_CHECKIN", false)) {
                                                        Intent intent = new Intent(SWPreferences.appContext, SWFacebookCheckInActivity.class);
                                                        intent.putExtra("FB_KEY_CHECK_IN_COORDINATE", point);
                                                        // The start goes through SWPreferences.appContext
                                                        // instead of this fragment's activity, and NEW_TASK
                                                        // lets it start from a context that is not an
                                                        // Activity.
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        SWPreferences.appContext.startActivity(intent);
                                                    }
                                                }

                                            } else {
                                                // With no location, no pin is saved and the user
                                                // gets an alert instead.
                                                UiHelper.showAlert(getActivity(), getString(StringResources.msg_no_location));
                                            }
                                        }
                                    });
                                } else {
                                    if (super.onResponse(response)) {
                                        handled = true;
                                    }
                                }

                                return handled;
                            }
                        };
                    }
                }
            }, 500);

            // A separate request that only centres the camera; a missing location gives a short
            // toast rather than an alert.
            SWPreferences.startGettingLocation(new LocationCallback() {
                @Override
                public void onLocationReceived(Location location) {
                    if (location != null) {
                        if (map != null) map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));

                    } else {
                        Toast.makeText(getActivity(), getString(StringResources.msg_no_location), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (mapView != null) {
            // Forwarding lets the MapView restore its state from the bundle passed to
            // mapView.onCreate.
            mapView.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
