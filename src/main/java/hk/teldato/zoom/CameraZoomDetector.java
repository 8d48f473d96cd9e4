/*
 * Pinch-to-zoom for a camera preview. create connects a ScaleGestureDetector to a
 * ZoomGestureListener, which turns scale changes into zoom steps for a ZoomController that drives
 * the camera and the label.
 */
package hk.teldato.zoom;

import android.content.Context;
import android.hardware.Camera;
import android.view.ScaleGestureDetector;
import android.widget.TextView;

public final class CameraZoomDetector extends ScaleGestureDetector
{
	public ZoomListener listener;
	
	private CameraZoomDetector(Context context, ZoomListener zoomListener)
	{
		super(context, new ZoomGestureListener(zoomListener));
		
		this.listener = zoomListener;
	}
	
	public static CameraZoomDetector create(Context context, TextView visibleZoomLabel, Camera activeCamera)
	{
		ZoomController zoomController = new ZoomController(visibleZoomLabel, activeCamera);
		
		return new CameraZoomDetector(context, zoomController);
	}
	
	/**
	 * zoomRatio is in hundredths, as Camera.Parameters.getZoomRatios reports it, so 150 formats as
	 * "1.50x" in a locale that uses a dot as the decimal separator.
	 */
	public static String formatZoomRatio(int zoomRatio)
	{
		return String.format("%.2fx", zoomRatio / 100.0);
	}
}
