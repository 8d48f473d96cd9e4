/*
 * Opens a provider picker for adding a mail account: each title resource id from MailProviders
 * becomes a string through the owning fragment, and the strings are shown as dialog items whose
 * choice goes to MailProviderPickListener.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.app.AlertDialog;
import android.view.View;

import hk.teldato.swedawatch.activity.MailProviders;

class AddMailAccountClickListener implements View.OnClickListener {
    final MessageMailAccountListFragment fragment;

    AddMailAccountClickListener(MessageMailAccountListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int[] providerIds = MailProviders.getTitleIds();
        // titles stays index-aligned with providerIds, so the picked item index is also the
        // provider's position in getTitleIds.
        String[] titles = new String[providerIds.length];
        int i = 0;
        int len = providerIds.length;
        while (i < len) {
            titles[i] = this.fragment.getString(providerIds[i]);
            ++i;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
        builder.setItems(titles, new MailProviderPickListener(this));
        builder.show();
    }
}
