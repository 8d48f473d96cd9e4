/*
 * Shutter callback passed to takePicture; it does nothing when the shutter fires.
 */
package hk.teldato.swedawatch.fragment;

import android.hardware.Camera;

class CameraShutterCallback
    implements Camera.ShutterCallback
{

    CameraShutterCallback(final CameraFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onShutter()
    {
    }

    final CameraFragment owner;
}
