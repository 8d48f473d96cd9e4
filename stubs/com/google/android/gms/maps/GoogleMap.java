// Stand-in for Google Maps' GoogleMap: keeps its markers, camera target and listeners (public, so a
// test reads them and taps through the listeners); nothing is drawn.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public final List<Marker> markers = new ArrayList<>();
	public LatLng cameraTarget;
	public OnMarkerClickListener onMarkerClickListener;
	public OnMapClickListener onMapClickListener;

	GoogleMap() {
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(markers, options.position);
		markers.add(marker);
		return marker;
	}

	public void moveCamera(CameraUpdate update) {
		cameraTarget = update.target;
	}

	public void clear() {
		markers.clear();
	}
}
