package hk.teldato.swedawatch.fragment;

import android.hardware.Camera;

/**
 * Picture callback. The camera stops its preview after a capture, so the preview is restarted
 * before capture is allowed again. Saving runs on its own thread, which tells the user once saved.
 */
class CameraPictureCallback implements Camera.PictureCallback {
	final CameraFragment owner;
	CameraPictureCallback (CameraFragment fragment)
	{
		super();
		this.owner = fragment;
	}
	@Override
	public void onPictureTaken(byte[] jpegData, Camera camera)
	{
		camera.startPreview();
		this.owner.readyToCapture = true;
		// save the picture in the background
		(new Thread(new SavePictureRunnable(this, jpegData))).start();
	}
}
