/*
 * Menu handler for the account form. If the activity reports incomplete input, it shows an alert
 * with an OK button and the form stays open. Otherwise it copies the form values into the
 * activity's account and returns the account's string form and the new-account flag as a RESULT_OK
 * result.
 */
package hk.teldato.swedawatch.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;

import hk.teldato.swedawatch.StringResources;

final class SaveAccountListener implements OnMenuItemClickListener {

	final MailAccountActivity activity;

	SaveAccountListener(MailAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (this.activity.isInputIncomplete()) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
			dialogBuilder.setTitle(StringResources.incomplete_information);
			dialogBuilder.setPositiveButton(StringResources.ok, null);
			AlertDialog dialog = dialogBuilder.create();
			dialog.show();
		} else {			
			// The fields are written before toString() so the returned string carries the edited
			// values.
			this.activity.account.host = this.activity.getHostname();
			this.activity.account.username = this.activity.getUsername();
			this.activity.account.password = this.activity.getPassword();
			this.activity.account.port = this.activity.getPort();
			this.activity.account.ssl = this.activity.sslSwitch.isChecked();
			Intent intent = new Intent();
			intent.putExtra("KEY_ACCOUNT", this.activity.account.toString());
			intent.putExtra("KEY_INIT_ACCOUNT", this.activity.isNewAccount);
			this.activity.setResult(Activity.RESULT_OK, intent);
			this.activity.finish();
		}
		// Returning true marks the click as handled in both branches.
		return true;
	}
}
