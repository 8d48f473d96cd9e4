/*
 * Saves the checked mail account list as its string form under "SP_KEY_MAIL_ACCOUNTS" whenever a
 * mail check reports back; any exception is printed and then swallowed.
 */
package hk.teldato.swedawatch.model;

import hk.teldato.mail.MailCallback;

public final class MailAccountSaver implements MailCallback {

	final SocialManager model;
	
	public MailAccountSaver(SocialManager model) {
		this.model = model;
	}
	
	@Override
	public final void onMailChecked(final MailAccountList accounts) {
		try {
			SWPreferences.getInstance().putString("SP_KEY_MAIL_ACCOUNTS", accounts.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
