/*
 * Guards the email notification switch. Turning it on while the stored account string is empty
 * reverts the switch and shows a prompt whose OK button opens the account list. Every other
 * change, including turning it off, goes to the adapter's ordinary listener for
 * SP_KEY_MESSAGE_MAIL.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.Switch;

import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.model.SWPreferences;

class MailSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MessageListAdapter adapter;
    final Switch toggle;

    MailSwitchListener( MessageListAdapter adapter, Switch toggle ) {
        super();
        this.adapter = adapter;
        this.toggle = toggle;
    }

    @Override
    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
        if( isChecked ) {
            String accountString = SWPreferences.getString( "SP_KEY_MAIL_ACCOUNTS", "" );
            // mail notifications need at least one configured account
            if( accountString.length() == 0 ) {
                // Unchecking the switch fires this listener again with false, which falls through
                // to the preference listener below.
                this.toggle.setChecked( false );
                AlertDialog.Builder builder = new AlertDialog.Builder( this.adapter.context );
                builder.setTitle( StringResources.please_setup_email );
                builder.setPositiveButton( StringResources.ok, new MailSetupDialogListener( this ) );
                builder.setNegativeButton( StringResources.cancel, null );
                builder.create().show();
                // Returning keeps the rejected true value from reaching the preference listener.
                return;
            }
        }

        this.adapter.createCheckedListener( "SP_KEY_MESSAGE_MAIL" ).onCheckedChanged( buttonView, isChecked );
    }
}
