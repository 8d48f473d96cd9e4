// Stand-in for Google Maps' Marker: its position and icon (public for a test to read).
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
	private final List<Marker> markers;
	public final LatLng position;
	public BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker();

	public Marker(List<Marker> markers, LatLng position) {
		this.markers = markers;
		this.position = position;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}

	public void remove() {
		markers.remove(this);
	}
}
