// Stand-in for Google Maps' MapView: the renderer can't be had, so a plain view that holds the
// GoogleMap (created in onCreate when Play services are available, as the real view does).
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class MapView extends FrameLayout {
	private GoogleMap map;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onCreate(Bundle savedInstanceState) {
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getContext()) == ConnectionResult.SUCCESS) {
			map = new GoogleMap();
		}
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map = null;
	}

	public void onLowMemory() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public GoogleMap getMap() {
		return map;
	}
}
