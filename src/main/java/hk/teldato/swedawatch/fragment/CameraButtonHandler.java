/*
 * Routes a watch button response to the camera. A short bottom-key press goes to captureOrRecord
 * on the fragment, reached through the registering runnable, and counts as handled. Every other
 * response falls through to the base handler.
 */
package hk.teldato.swedawatch.fragment;

import android.app.Activity;

import hk.teldato.swedawatch.buttons.ButtonEventHandler;
import hk.teldato.swedawatch.service.SWButtonParser;

class CameraButtonHandler extends ButtonEventHandler {
	final RegisterCameraButtonRunnable owner;
	CameraButtonHandler (RegisterCameraButtonRunnable outer, Activity activity)
	{
		super(activity);
		this.owner = outer;
	}
	@Override
	public final boolean onResponse(SWButtonParser.SWButtonResponse response)
	{
        // a short press of the bottom key captures or records
        if(response.compareTo(SWButtonParser.SWButtonResponse.BottomKeyShort) == 0)
        {
            CameraFragment.captureOrRecord(owner.owner);
            return true;
        }
        return super.onResponse(response);
	}
}
