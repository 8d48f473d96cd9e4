/*
 * Opens the mail account list when the email row's button is clicked, passing null instead of a
 * kept instance and ignoring the returned fragment.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.view.View;

class MailAccountsClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;

    MailAccountsClickListener( MessageListAdapter adapter )
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick( View view )
    {
        this.adapter.fragment.showSubFragment( null, MessageMailAccountListFragment.class );
    }
}
