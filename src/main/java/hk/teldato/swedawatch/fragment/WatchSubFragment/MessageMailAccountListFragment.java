/*
 * Shows and edits the stored mail account list. createContentView loads accounts from the string
 * under SP_KEY_MAIL_ACCOUNTS for MailListAdapter, and the add button and row taps start
 * MailAccountActivity with request codes offset by 300. onActivityResult applies the returned
 * delete, add or replace to accounts, saves the whole list as a string, asks SocialManager to
 * reload mail accounts and refreshes the rows.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.model.MailAccount;
import hk.teldato.swedawatch.model.MailAccountList;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.model.SocialManager;

public class MessageMailAccountListFragment extends WatchSubFragment {
	/**
	 * Starts empty and is replaced on each createContentView; the adapter and both click listeners
	 * read this field directly.
	 */
	MailAccountList accounts = new MailAccountList();
	MailListAdapter adapter;

	@Override
	protected final String getTitle() {
		return getString(StringResources.email);
	}

	@Override
	protected int getTitleBackground() {
		return DrawableResources.orangebar;
	}

	@Override
	protected final View createContentView() {
		FragmentActivity activity = getActivity();
		ListView listView = new ListView(activity);
		String mailAccountsStr = SWPreferences.getString("SP_KEY_MAIL_ACCOUNTS", "");
		// Loading on every view creation keeps the list equal to the last saved string.
		accounts = new MailAccountList(mailAccountsStr);
		adapter = new MailListAdapter(this);
		listView.setAdapter(adapter);
		return listView;
	}

	@Override
	protected final View createRightItemView() {
		Button button = new Button(getActivity());
		button.setBackgroundResource(DrawableResources.alarm_add_btn);
		button.setOnClickListener(new AddMailAccountClickListener(this));
		return button;
	}

	private static final String KEY_DELETE_ACCOUNT = "KEY_DELETE_ACCOUNT";
	private static final String KEY_INIT_ACCOUNT = "KEY_INIT_ACCOUNT";
	private static final String KEY_ACCOUNT = "KEY_ACCOUNT";

	// request codes are the account index plus 300
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled edit leaves both the list and the stored string untouched.
		if (resultCode == Activity.RESULT_CANCELED)
			return;
		// Any result other than RESULT_CANCELED is expected to carry an Intent here.
		String accountStr = data.getStringExtra(KEY_ACCOUNT);
		boolean isInitAccount = data.getBooleanExtra(KEY_INIT_ACCOUNT, false);
		boolean shouldDelete = data.getBooleanExtra(KEY_DELETE_ACCOUNT, false);
		// A delete flag wins over any returned account; request code 301 removes the entry at
		// index 1.
		if (shouldDelete)
			accounts.remove(requestCode - 300);
		else if (accountStr != null && accountStr.length() > 0) {
			MailAccount account = new MailAccount(accountStr);
			// New accounts are appended, matching the count-plus-300 code from
			// MailProviderPickListener; edits replace the entry at requestCode minus 300.
			if (isInitAccount)
				accounts.add(account);
			else
				accounts.set(requestCode - 300, account);
		}
		// The full list is stored even when nothing changed, for example when the account string
		// is empty and no delete flag is set.
		SWPreferences.putString("SP_KEY_MAIL_ACCOUNTS", accounts.toString());
		SocialManager.getInstance().loadMailAccounts();
		adapter.notifyDataSetChanged();
	}
}
