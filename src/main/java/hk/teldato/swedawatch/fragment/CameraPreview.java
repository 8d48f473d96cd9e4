/*
 * A SurfaceView that shows the camera preview and reconfigures the camera each time its surface
 * changes. surfaceCreated sets the display orientation and measures the container once.
 * surfaceChanged attaches the surface and picks a capture size for the current mode, then a
 * preview size of the same aspect ratio. It shrinks and centers the fragment's preview container
 * to fit, and sets zoom, frame rate, focus and flash before restarting the preview. Touches go to
 * the fragment's zoom detector, and all state lives in the owning fragment's fields.
 */
package hk.teldato.swedawatch.fragment;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import hk.teldato.zoom.CameraZoomDetector;

import java.util.List;

public class CameraPreview
extends SurfaceView
implements SurfaceHolder.Callback {
	final CameraFragment owner;
	private SurfaceHolder holder;
	private boolean ready;

	public CameraPreview(final CameraFragment fragment, Context context)
	{
		super(context);
		this.owner = fragment;
		this.holder = this.getHolder();
		this.holder.addCallback(this);
		this.ready = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent)
	{
		// zoomDetector must already exist when touches arrive. Returning true keeps the whole
		// gesture coming to this view.
		owner.zoomDetector.onTouchEvent(motionEvent);
		return true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height)
	{
        if(this.holder.getSurface() != null)
        {
            try
            {
                // stop preview before making changes
                owner.camera.setPreviewDisplay(this.holder);
                owner.camera.stopPreview();
                Camera.Parameters params = owner.camera.getParameters();
                Camera.Size recordSize;
                // recordSize is the size the camera will produce. Photo mode sets the first
                // supported picture size; video uses the first video size, falling back to preview
                // sizes and then picture sizes. Its height/width ratio picks the preview size.
                if(owner.captureMode == 1)
                {
                    // use the first supported picture size
                    recordSize = params.getSupportedPictureSizes().get(0);
                    params.setPictureSize(recordSize.width, recordSize.height);
                } else
                if(params.getSupportedVideoSizes() != null)
                {
                    recordSize = params.getSupportedVideoSizes().get(0);
                } else
                if(params.getSupportedPreviewSizes() != null)
                {
                    recordSize = params.getSupportedPreviewSizes().get(0);
                } else
                {
                    recordSize = params.getSupportedPictureSizes().get(0);
                }
                double pictureRatio = (double)recordSize.height / recordSize.width;

                List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
                if(previewSizes != null)
                {
                    // pick the first preview size with the same aspect ratio, else the first one
                    Camera.Size matchedSize = previewSizes.get(0);
                    for(Camera.Size size : previewSizes)
                    {
                        // Ratios are compared exactly. For a 4000x3000 picture (0.75), 1440x1080
                        // matches, while a size whose ratio differs even slightly does not.
                        if((double)size.height / size.width == pictureRatio)
                        {
                            matchedSize = size;
                            break;
                        }
                    }

                    double previewRatio = (double)matchedSize.height / matchedSize.width;
                    // The camera gets the matched size here, before matchedSize is reused below to
                    // hold the container's on-screen size in pixels.
                    params.setPreviewSize(matchedSize.width, matchedSize.height);
                    // At display rotation 0 or 180 the sides are swapped so the ratio follows the
                    // screen: 1440x1080 becomes 1080x1440, ratio 1.333.
                    if(owner.displayRotation == 0 || owner.displayRotation == 180)
                    {
                        // flip width and height
                        int oldWidth = matchedSize.width;
                        matchedSize.width = matchedSize.height;
                        matchedSize.height = oldWidth;
                        previewRatio = (double)matchedSize.height / matchedSize.width;
                    }
                    // Fits the container inside viewWidth x viewHeight while keeping previewRatio.
                    // A ratio above 1 takes the full height, any other the full width, and the two
                    // checks below shrink a side that still overflows. Example: a 1080x1920 view
                    // with ratio 1.333 gives 1440x1920; the width is over 1080, so it becomes
                    // 1080x1440.
                    if(previewRatio > 1.0)
                    {
                        // portrait mode
                        matchedSize.height = owner.viewHeight;
                        matchedSize.width = (int)(owner.viewHeight / previewRatio);
                    } else
                    {
                        // landscape mode
                        matchedSize.width = owner.viewWidth;
                        matchedSize.height = (int)(owner.viewWidth * previewRatio);
                    }
                    if(matchedSize.height > owner.viewHeight)
                    {
                        matchedSize.height = owner.viewHeight;
                        matchedSize.width = (int)(owner.viewHeight / previewRatio);
                    }
                    if(matchedSize.width > owner.viewWidth)
                    {
                        matchedSize.width = owner.viewWidth;
                        matchedSize.height = (int)(previewRatio * owner.viewWidth);
                    }
                    owner.previewContainer.setLayoutParams(new RelativeLayout.LayoutParams(matchedSize.width, matchedSize.height));
                    owner.previewContainer.requestLayout();
                    // center the preview
                    if(matchedSize.width < owner.viewWidth)
                        owner.previewContainer.setX((owner.viewWidth - matchedSize.width) / 2);
                    // Spare space is split evenly on each side; in the example, 1920 - 1440 leaves
                    // a Y offset of 240.
                    if(matchedSize.height < owner.viewHeight)
                        owner.previewContainer.setY((owner.viewHeight - matchedSize.height) / 2);
                }

                // Zoom goes back to index 0 and the label shows the first ratio; zoomRatios and
                // maxZoom are kept on the fragment.
                if(params.isZoomSupported())
                {
                    owner.maxZoom = params.getMaxZoom();
                    params.setZoom(0);
                    owner.zoomRatios = params.getZoomRatios();
                    owner.zoomLevelText.setText(CameraZoomDetector.formatZoomRatio(owner.zoomRatios.get(0).intValue()));
                }

                List<int[]> fpss = params.getSupportedPreviewFpsRange();
                // Supported ranges are listed from slow to fast, so the last entry is the fastest.
                int[] current = fpss.get(fpss.size() - 1);
                params.setPreviewFpsRange(current[0], current[1]);

                // Focus follows captureMode; a continuous mode the camera lacks leaves the focus
                // mode unchanged.
                if(owner.captureMode == 1 && params.getSupportedFocusModes().contains("continuous-picture"))
                {
                    params.setFocusMode("continuous-picture");
                } else
                if(owner.captureMode == 2 && params.getSupportedFocusModes().contains("continuous-video"))
                {
                    params.setFocusMode("continuous-video");
                }

                if(params.getSupportedFlashModes() == null)
                {
                    // flash is not supported
                    params.setFlashMode("off");
                }

                owner.camera.setParameters(params);
                owner.camera.startPreview();
                // Capture is allowed only once the reconfigured preview is running.
                owner.readyToCapture = true;
            } catch(Exception e) {
                Log.e("CameraFragment", "Error starting camera preview: " + e.getMessage());
                // The parameters the camera last took stay; the preview restarts with them.
                try {
                    owner.camera.startPreview();
                    owner.readyToCapture = true;
                } catch(Exception e1) {
                    Log.e("CameraFragment", "Error restarting camera preview: " + e1.getMessage());
                }
            }
        }
    }

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder)
	{
		// The orientation must be set here because surfaceChanged reads displayRotation. The
		// container is measured only on the first surface: later surfaceChanged calls shrink the
		// container, and re-measuring would return the shrunken size. No camera is open when
		// onResume failed to open one and showed its error.
		if(owner.camera != null)
			CameraFragment.setCameraDisplayOrientation(owner, owner.cameraFacing, owner.camera);
		if(owner.viewWidth == -1){
			owner.viewWidth = owner.previewContainer.getMeasuredWidth();
			owner.viewHeight = owner.previewContainer.getMeasuredHeight();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder)
	{
	}
}
