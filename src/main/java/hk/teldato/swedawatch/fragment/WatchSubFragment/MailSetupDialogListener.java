/*
 * Positive button of the email setup prompt from MailSwitchListener: it opens the mail account
 * list, reaching the message fragment through the switch listener's adapter.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.content.DialogInterface;

class MailSetupDialogListener implements DialogInterface.OnClickListener {
    final MailSwitchListener listener;

    MailSetupDialogListener( MailSwitchListener listener )
    {
        super();
        this.listener = listener;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        this.listener.adapter.fragment.showSubFragment( null, MessageMailAccountListFragment.class );
    }
}
