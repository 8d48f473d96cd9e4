package hk.teldato.swedawatch.fragment;

import hk.teldato.swedawatch.service.SWService;

/**
 * Registers the watch button handler with the service, if the service exists when this runs.
 */
class CameraFragment$7 implements Runnable {
	final CameraFragment owner;
	CameraFragment$7 (CameraFragment fragment)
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
            service.buttonCallback = new CameraFragment$7$1(this, owner.getActivity());
        }
	}
}
