/*
 * Cycles the camera flash mode on each click and sets the button icon to match. Off goes to on, or
 * to auto when on is not offered. On goes to auto, or to off when auto is not offered. Any other
 * mode, auto included, goes to off. A camera with no flash modes only shows a short toast.
 */
package hk.teldato.swedawatch.fragment;

import android.hardware.Camera;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.StringResources;

import java.util.List;

class FlashClickListener
    implements android.view.View.OnClickListener
{

    FlashClickListener(final CameraFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        Camera.Parameters params = null;
        Button button = (Button)v;
        // Parameters are read fresh on each click, so the current mode comes from the camera
        // itself; the camera must be open.
        params = owner.camera.getParameters();
        List<String> flashModes = params.getSupportedFlashModes();
        if(flashModes == null)
        {
            Toast.makeText(owner.activity, owner.getString(StringResources.msg_camera_flash_not_supported), Toast.LENGTH_SHORT).show();
        } else
        {
            int resourceId = 0;
            String flashMode = null;
            if(params.getFlashMode().equals("off"))
            {
                if(flashModes.contains("on"))
                {
                    // off -> on
                    resourceId = DrawableResources.camera_flash_on;
                    flashMode = "on";
                } else
                if(flashModes.contains("auto"))
                {
                    // off -> auto
                    resourceId = DrawableResources.camera_flash_auto;
                    flashMode = "auto";
                }
            } else
            if(params.getFlashMode().equals("on"))
            {
                if(flashModes.contains("auto"))
                {
                    // on -> auto
                    resourceId = DrawableResources.camera_flash_auto;
                    flashMode = "auto";
                } else
                {
                    // on -> off
                    resourceId = DrawableResources.camera_flash_off;
                    flashMode = "off";
                }
            } else
            {
                // any other mode -> off
                resourceId = DrawableResources.camera_flash_off;
                flashMode = "off";
            }
            // If the mode is off and neither on nor auto is offered, both stay unset, so the mode
            // and icon stay as they are.
            if(resourceId != 0)
                button.setBackgroundResource(resourceId);
            if(flashMode != null)
            {
                params.setFlashMode(flashMode);
                owner.camera.setParameters(params);
            }
        }
    }

    final CameraFragment owner;
}
