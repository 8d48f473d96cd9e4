/*
 * Lists the mail accounts of MessageMailAccountListFragment, reading the fragment's accounts field
 * on every call, so it follows the list that createContentView swaps in. Each row shows the
 * account's username, and tapping it starts editing that account through
 * EditMailAccountClickListener with the row position.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.model.MailAccount;

class MailListAdapter extends BaseAdapter {
    final MessageMailAccountListFragment fragment;

    MailListAdapter(MessageMailAccountListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return this.fragment.accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Recycled rows skip inflation, but the text and click listener below are set on every
            // bind, so a reused view shows the current account.
            view = View.inflate(this.fragment.getActivity(), LayoutResources.cell_mail_account_list, null);
        }

        TextView title = (TextView) view.findViewById(IdResources.Text_MailAddress);
        MailAccount account = (MailAccount) getItem(position);
        title.setText(account.username);
        // A fresh listener per bind keeps its position equal to the row now shown.
        view.setOnClickListener(new EditMailAccountClickListener(this, account, position));
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
