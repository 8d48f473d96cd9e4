/*
 * Installs a CameraButtonHandler as the service's button callback when the activity has a service;
 * otherwise no handler is registered.
 */
package hk.teldato.swedawatch.fragment;

import hk.teldato.swedawatch.service.SWService;

class RegisterCameraButtonRunnable implements Runnable {
	final CameraFragment owner;
	RegisterCameraButtonRunnable (CameraFragment fragment)
	{
		super();
		this.owner = fragment;
	}
	@Override
	public void run()
	{
        SWService service = owner.activity.service;
        if(service != null)
        {
            service.buttonCallback = new CameraButtonHandler(this, owner.getActivity());
        }
	}
}
