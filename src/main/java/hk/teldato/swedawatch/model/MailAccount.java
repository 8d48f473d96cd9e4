package hk.teldato.swedawatch.model;

import android.net.Uri;

/**
 * One mail account. Its string form is its fields, each encoded, joined by ";"; it holds no ",",
 * so MailAccountList can join accounts with ",".
 */
public final class MailAccount {

	/** host name */
	public String host = "";
	/** user name */
	public String username = "";
	/** password */
	public String password = "";
	/** port, -1 when not set */
	public int port = -1;
	/** SSL */
	public boolean ssl;
	/** sent time of the newest mail seen, in milliseconds */
	public long lastSync;

	public MailAccount() {
	}

	public MailAccount(String str) {
		String[] fields = str.split(";", -1);
		host = Uri.decode(fields[0]);
		username = Uri.decode(fields[1]);
		password = Uri.decode(fields[2]);
		port = Integer.parseInt(fields[3]);
		ssl = Boolean.parseBoolean(fields[4]);
		lastSync = Long.parseLong(fields[5]);
	}

	@Override
	public final String toString() {
		return Uri.encode(host) + ";" + Uri.encode(username) + ";" + Uri.encode(password) + ";"
				+ port + ";" + ssl + ";" + lastSync;
	}
}
