package hk.teldato.swedawatch.model;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The mail accounts; the string form joins the accounts' own forms with ",", and is "" when empty.
 */
public final class MailAccountList extends ArrayList<MailAccount> {

	public MailAccountList() {
	}

	public MailAccountList(String str) {
		for (String account : str.split(","))
			if (account.length() > 0)
				add(new MailAccount(account));
	}

	@Override
	public final String toString() {
		return TextUtils.join(",", this);
	}
}
