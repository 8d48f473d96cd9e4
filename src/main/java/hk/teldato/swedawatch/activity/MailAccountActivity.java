/*
 * Form for creating or editing a mail account. The launching intent picks the mode. When
 * KEY_INIT_ACCOUNT is true, a blank MailAccount is filled with the server, port and SSL flag of a
 * MailProviders entry. Otherwise the account is rebuilt from the KEY_ACCOUNT string. The getters
 * read the current field text for the listeners on the done item and the delete button, which
 * receive this activity. No BLE callback is handed to the base class.
 */
package hk.teldato.swedawatch.activity;

import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import hk.teldato.ble.BleCallback;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.MenuResources;
import hk.teldato.swedawatch.model.MailAccount;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.service.SWService;

public class MailAccountActivity extends SWBaseActivity {

	MailAccount account;
	SWService service;

	boolean isNewAccount;
	private EditText hostnameField;
	private EditText usernameField;
	private EditText passwordField;
	private EditText portField;
	Switch sslSwitch;
	private MenuItem doneMenuItem;
	private ServiceConnection serviceConnection = new MailAccountServiceConnection(
			this);

	final String getHostname() {
		
		return hostnameField.getText().toString();
	
	}
	
	final String getUsername() {
		
		return usernameField.getText().toString();
	
	}
	
	final String getPassword() {
		
		return passwordField.getText().toString();
	
	}
	
	/**
	 * Returns -1 when the text is not a number: "" or "abc" makes Integer.valueOf throw, and the
	 * exception is caught. "993" yields 993.
	 */
	final int getPort() {
		
		int port = -1;

		try {
			
			port = Integer.valueOf(portField.getText().toString());
		
		} catch (Exception e) {
			
			e.printStackTrace();
		
		}

		return port;

	}

	/**
	 * True when any of host, username or password is empty. The port is not part of this check.
	 */
	final boolean isInputIncomplete() {

		if (getHostname().length() == 0 || getUsername().length() == 0
				|| getPassword().length() == 0)
			return true;
		else
			return false;
	}

	@Override
	public final SWService getService() {
		return service;
	}

	@Override
	protected final ServiceConnection getServiceConnection() {
		return serviceConnection;
	}

	/**
	 * Returning null means the base class passes a null BLE callback to the service for this
	 * screen.
	 */
	@Override
	protected final BleCallback getBluetoothListener() {
		return null;
	}

	@Override
	public void finish() {
		
		super.finish();
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// This may be null when a new account is being created. It is only read in the edit branch
		// below.
		String accountString = getIntent().getStringExtra("KEY_ACCOUNT");

		if (getIntent().getBooleanExtra("KEY_INIT_ACCOUNT", false)) {
			
			isNewAccount = true;
		
		} else {
			
			isNewAccount = false;
		
		}

		if (isNewAccount) {
			
			account = new MailAccount();
		
		} else {
			
			account = new MailAccount(accountString);
		
		}

		setContentView(LayoutResources.activity_mail_account);

		hostnameField = (EditText) findViewById(IdResources.EditText_Hostname);
		hostnameField.setText(account.host);
		usernameField = (EditText) findViewById(IdResources.EditText_Username);
		usernameField.setText(account.username);
		passwordField = (EditText) findViewById(IdResources.EditText_Password);
		passwordField.setText(account.password);
		portField = (EditText) findViewById(IdResources.EditText_Port);
		
		sslSwitch = (Switch) findViewById(IdResources.Switch_SSL);

		if (isNewAccount) {
			
			// Without an extra, this falls back to the ordinal of Other. The value indexes
			// MailProviders.values(), so it must be a valid ordinal.
			int mailProviderIndex = getIntent().getIntExtra(
					"KEY_PREDEFINED_PROVIDER", MailProviders.Other.ordinal());
			MailProviders provider = MailProviders.values()[mailProviderIndex];

			hostnameField.setText(provider.getServer());
			// A port of zero or less leaves the field empty, and getPort then reads an empty field
			// as -1.
			if (provider.getPort() > 0)
				portField.setText(provider.getPort() + "");
			sslSwitch.setChecked(provider.isSslEnabled());
		
		} else {
			
			// -1 marks an account with no stored port, so the field stays blank.
			if (account.port != -1)
				portField.setText(account.port + "");
			sslSwitch.setChecked(account.ssl);

		}

		Button deleteAccountButton = (Button) findViewById(IdResources.Button_DeleteAccount);
		// INVISIBLE keeps the button's space in the layout for a new account, where GONE would
		// remove it.
		deleteAccountButton.setVisibility(isNewAccount ? View.INVISIBLE : View.VISIBLE);
		deleteAccountButton.setOnClickListener(new DeleteAccountListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(MenuResources.mail_account, menu);
		
		MenuItem item = menu.findItem(IdResources.done);
		this.doneMenuItem = item;
		item.setOnMenuItemClickListener(new SaveAccountListener(this));

		return true;
	}

	@Override
	protected void onPause() {

		super.onPause();

		// Leaving the screen with host, username or password blank stores false under
		// SP_KEY_MESSAGE_MAIL. Complete input leaves the stored value untouched.
		if (isInputIncomplete()) {
			
			SWPreferences.putBoolean("SP_KEY_MESSAGE_MAIL", false);
		
		}

	}

}
