/*
 * Applies zoom steps to the camera. It keeps its own zoom index, clamps it to the camera's range,
 * and sets it smoothly or directly. The matching ratio is shown in the optional label, which is
 * visible only during a gesture.
 */
package hk.teldato.zoom;

import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import java.util.List;

final class ZoomController implements ZoomListener
{
	final TextView zoomLabel;
	final Camera camera;
	/**
	 * Index into the camera's zoom ratio list, from 0 to getMaxZoom; it starts at 0, not at the
	 * camera's current zoom.
	 */
	int zoomLevel;
	
	ZoomController(TextView label, Camera camera)
	{
		this.zoomLabel = label;
		this.camera = camera;
		this.zoomLevel = 0;
	}
	
	@Override
	public final void onZoomStart()
	{
		if (zoomLabel != null)
		{
			zoomLabel.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public final void onZoomStep(int stepSize)
	{
		Camera.Parameters p = camera.getParameters();
		List<Integer> zooms;
		
		if (!p.isZoomSupported())
		{
			return;
		}
		
		// E.g. with maxZoom 30, a level of 28 plus a step of 5 clamps to 30.
		zoomLevel += stepSize;
		int maxZoom = p.getMaxZoom();

		if (zoomLevel > maxZoom)
		{
			zoomLevel = maxZoom;
		}

		if (zoomLevel < 0)
		{
			zoomLevel = 0;
		}

		if (p.isSmoothZoomSupported())
		{
			camera.startSmoothZoom(zoomLevel);
		}
		else
		{
			p.setZoom(zoomLevel);
			camera.setParameters(p);
		}
		
		zooms = p.getZoomRatios();
		
		if (zoomLabel != null)
		{
			zoomLabel.setText(CameraZoomDetector.formatZoomRatio(zooms.get(zoomLevel)));
		}
	}
	
	@Override
	public final void onZoomEnd()
	{
		if (zoomLabel != null)
		{
			zoomLabel.setVisibility(View.INVISIBLE);
		}
	}
}
