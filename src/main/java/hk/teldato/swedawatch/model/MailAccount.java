package hk.teldato.swedawatch.model;

import android.net.Uri;

/**
 * One mail account. Its string form is its fields, each encoded, joined by ";"; it holds no ",",
 * so MailAccountList can join accounts with ",".
 */
public final class MailAccount {

	/** host name */
	public String token = "";
	/** user name */
	public String provider = "";
	/** password */
	public String address = "";
	/** port, -1 when not set */
	public int accountId = -1;
	/** SSL */
	public boolean enabled;
	/** sent time of the newest mail seen, in milliseconds */
	public long lastSync;

	public MailAccount() {
	}

	public MailAccount(String str) {
		String[] fields = str.split(";", -1);
		token = Uri.decode(fields[0]);
		provider = Uri.decode(fields[1]);
		address = Uri.decode(fields[2]);
		accountId = Integer.parseInt(fields[3]);
		enabled = Boolean.parseBoolean(fields[4]);
		lastSync = Long.parseLong(fields[5]);
	}

	@Override
	public final String toString() {
		return Uri.encode(token) + ";" + Uri.encode(provider) + ";" + Uri.encode(address) + ";"
				+ accountId + ";" + enabled + ";" + lastSync;
	}
}
