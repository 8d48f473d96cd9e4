/*
 * Runnable that shows the out-of-range alert on the activity given at construction.
 */
package hk.teldato.swedawatch.buttons;

import android.app.Activity;

import hk.teldato.swedawatch.StringResources;

final class OutOfRangeRunnable implements Runnable {
	
	final Activity activity;
	
	OutOfRangeRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		UiHelper.showAlert(activity,
				activity.getString(StringResources.outofrange));
	}
	
}
