/*
 * Click handler that ends the given account screen with RESULT_OK and a boolean extra
 * KEY_DELETE_ACCOUNT set to true, which the screen that started it reads from the result.
 */
package hk.teldato.swedawatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class DeleteAccountListener implements OnClickListener {

	final MailAccountActivity activity;
	
	DeleteAccountListener(MailAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("KEY_DELETE_ACCOUNT", true);
		// The result has to be set before finish() so it is delivered to the caller.
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}
}
