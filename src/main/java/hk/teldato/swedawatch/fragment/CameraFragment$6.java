package hk.teldato.swedawatch.fragment;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * Posts the setup to the main looper instead of running it inside onShow, so it runs after the
 * dialog has been shown.
 */
class CameraFragment$6 implements DialogInterface.OnShowListener {
	final CameraFragment owner;
	CameraFragment$6 (CameraFragment fragment)
	{
		super();
		this.owner = fragment;
	}
	@Override
	public void onShow(DialogInterface dialog)
	{
		Handler handler = new Handler();
		handler.post(new CameraFragment$6$1(this));
	}
}
