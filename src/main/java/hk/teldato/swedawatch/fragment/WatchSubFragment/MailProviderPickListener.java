/*
 * Handles a choice in the provider picker by starting MailAccountActivity in new-account mode,
 * with the picked item index as the predefined provider.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.content.DialogInterface;
import android.content.Intent;

import hk.teldato.swedawatch.activity.MailAccountActivity;

class MailProviderPickListener implements DialogInterface.OnClickListener {
    final AddMailAccountClickListener parent;

    MailProviderPickListener(AddMailAccountClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.parent.fragment.getActivity(), MailAccountActivity.class);
        intent.putExtra("KEY_INIT_ACCOUNT", true);
        intent.putExtra("KEY_PREDEFINED_PROVIDER", which);
        // The code is the current account count plus 300, the index a new account gets when
        // appended; with two accounts it is 302.
        this.parent.fragment.startActivityForResult(intent, this.parent.fragment.accounts.size() + 300);
    }
}
