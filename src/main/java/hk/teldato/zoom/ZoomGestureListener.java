/*
 * Converts pinch scale factors into whole zoom steps, each half the percentage change, with the
 * sign set by the direction.
 */
package hk.teldato.zoom;

import android.view.ScaleGestureDetector;

final class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
	final ZoomListener listener;
	
	ZoomGestureListener(ZoomListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public final boolean onScale(ScaleGestureDetector detector)
	{
		int stepSize;
		
		if (detector.getScaleFactor() < 1.0f)
		{
			// E.g. a factor of 0.90 gives (100 - 90) / 2 = 5, so the step is -5. A factor of 0.99
			// gives 0 and returns false, so the detector keeps accumulating scale until the change
			// is large enough.
			stepSize = (100 - Math.round(detector.getScaleFactor() * 100)) / 2;
			
			if (stepSize <= 0)
			{
				return false;
			}
			
			listener.onZoomStep(-stepSize);
		}
		else
		{
			// E.g. a factor of 1.10 gives (110 - 100) / 2 = 5.
			stepSize = (Math.round(detector.getScaleFactor() * 100) - 100) / 2;
			
			if (stepSize <= 0)
			{
				return false;
			}
			
			listener.onZoomStep(stepSize);
		}
		
		return true;
	}
	
	@Override
	public final boolean onScaleBegin(ScaleGestureDetector detector)
	{
    listener.onZoomStart();
		
		return true;
	}
	
	@Override
	public final void onScaleEnd(ScaleGestureDetector detector)
	{
		super.onScaleEnd(detector);
		
		listener.onZoomEnd();
	}
}
