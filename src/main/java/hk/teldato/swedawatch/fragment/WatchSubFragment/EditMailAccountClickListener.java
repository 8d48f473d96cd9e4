/*
 * Starts MailAccountActivity to edit one existing mail account, sending the account's toString
 * form under KEY_ACCOUNT.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.content.Intent;
import android.view.View;

import hk.teldato.swedawatch.activity.MailAccountActivity;
import hk.teldato.swedawatch.model.MailAccount;

class EditMailAccountClickListener implements View.OnClickListener {
    final MailListAdapter adapter;
    final MailAccount account;
    final int position;

    EditMailAccountClickListener(MailListAdapter adapter, MailAccount account, int position) {
        super();
        this.adapter = adapter;
        this.account = account;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.fragment.getActivity(), MailAccountActivity.class);
        intent.putExtra("KEY_ACCOUNT", this.account.toString());
        // The request code is the row position plus 300, so row 2 gives 302;
        // MessageMailAccountListFragment.onActivityResult subtracts 300 to find the entry to
        // replace or remove.
        this.adapter.fragment.startActivityForResult(intent, this.position + 300);
    }
}
