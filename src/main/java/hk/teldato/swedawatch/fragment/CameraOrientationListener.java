/*
 * Listens to the device's orientation sensor and keeps the owning CameraFragment's
 * deviceOrientation field in step with how the phone is held. Each reading is bucketed by sensor
 * degrees, using one table when the default display is at rotation 0 and another for any other
 * rotation. The value read before bucketing is kept so that CameraFragment.orientationChanged is
 * called only when the stored value actually changes.
 */
package hk.teldato.swedawatch.fragment;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Maps sensor degrees to deviceOrientation 1..4.
 */
class CameraOrientationListener extends android.view.OrientationEventListener
{

    CameraOrientationListener(final CameraFragment owner, Context context)
    {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.owner = owner;
    }

    @Override
    public void onOrientationChanged(int orientation)
    {
        int previousOrientation = this.owner.deviceOrientation;
        // The display is looked up on every reading, so a change of screen rotation takes effect
        // on the next sensor event.
        WindowManager windowManager = (WindowManager)this.owner.activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // At display orientation 0: 46–134 → 1, 135–224 → 4, 225–314 → 2, everything else → 3.
        // That includes 0–44, 315–359 and ORIENTATION_UNKNOWN (-1). Exactly 45 matches no branch
        // and leaves the value unchanged. For example, 90° gives 1, which records with hint 180.
        if(display.getOrientation() == Surface.ROTATION_0)
        {
            if(orientation < 315 && orientation >= 45)
            {
                if(orientation < 315 && orientation >= 225)
                {
                    if(this.owner.deviceOrientation != 2)
                        this.owner.deviceOrientation = 2;
                } else
                if(orientation < 225 && orientation >= 135)
                {
                    if(this.owner.deviceOrientation != 4)
                        this.owner.deviceOrientation = 4;
                } else
                if(orientation < 135 && orientation > 45)
                {
                    if(this.owner.deviceOrientation != 1)
                        this.owner.deviceOrientation = 1;
                }
            } else
            {
                if(this.owner.deviceOrientation != 3)
                    this.owner.deviceOrientation = 3;
            }
        } else
        if(orientation < 315 && orientation >= 45)
        {
            // Any non-zero display rotation uses this table: 225–314 gives 3, 135–224 gives 2,
            // 46–134 gives 4, and the rest, including -1, gives 1; exactly 45 again leaves the
            // value unchanged. For example, 180° gives 2.
            if(orientation < 315 && orientation >= 225)
            {
                if(this.owner.deviceOrientation != 3)
                    this.owner.deviceOrientation = 3;
            } else
            if(orientation < 225 && orientation >= 135)
            {
                if(this.owner.deviceOrientation != 2)
                    this.owner.deviceOrientation = 2;
            } else
            if(orientation < 135 && orientation > 45)
            {
                if(this.owner.deviceOrientation != 4)
                    this.owner.deviceOrientation = 4;
            }
        } else
        {
            if(this.owner.deviceOrientation != 1)
                this.owner.deviceOrientation = 1;
        }
        // Comparing with the value read on entry means repeated readings in the same bucket
        // trigger no notification.
        if(previousOrientation != this.owner.deviceOrientation)
        {
            CameraFragment.orientationChanged();
        }
    }

    final CameraFragment owner;
}
