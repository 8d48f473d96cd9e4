/*
 * Click handler that sends a local, in-process broadcast with the action
 * "ProxyMissedCallBroadcast" through the support LocalBroadcastManager, so only receivers
 * registered with that manager for this action receive it.
 */
package hk.teldato.swedawatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class ProxyMissedCallListener implements OnClickListener {

	final SWDebugActivity debugActivity;
	final Activity activity;

	ProxyMissedCallListener(SWDebugActivity debugActivity, Activity activity) {
		this.debugActivity = debugActivity;
		this.activity = activity;
	}
	
	@Override
	final public void onClick(View v) {
		android.support.v4.content.LocalBroadcastManager.getInstance(
			this.activity
		).sendBroadcast(
			new Intent("ProxyMissedCallBroadcast")
		);
	}
}
