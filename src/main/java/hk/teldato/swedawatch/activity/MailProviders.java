package hk.teldato.swedawatch.activity;

import hk.teldato.swedawatch.StringResources;

/**
 * Mail provider presets for a new account: the provider's IMAP server, port and SSL. Other leaves
 * them empty.
 */
public enum MailProviders implements AccountSettings {

	Google(StringResources.Google, "imap.gmail.com", 993, true),
	Outlook(StringResources.Outlook, "outlook.office365.com", 993, true),
	Yahoo(StringResources.Yahoo, "imap.mail.yahoo.com", 993, true),
	Other(StringResources.other, "", 0, false);

	private final int titleId;
	private final String server;
	private final int port;
	private final boolean ssl;

	MailProviders(int titleId, String server, int port, boolean ssl) {
		this.titleId = titleId;
		this.server = server;
		this.port = port;
		this.ssl = ssl;
	}

	/**
	 * The title string ids in values() order, so a chosen index is the provider's ordinal.
	 */
	public static int[] getTitleIds() {
		MailProviders[] providers = values();
		int[] ids = new int[providers.length];
		for (int i = 0; i < providers.length; i++)
			ids[i] = providers[i].titleId;
		return ids;
	}

	@Override
	public String getServer() {
		return server;
	}

	@Override
	public int getPort() {
		return port;
	}

	@Override
	public boolean isSslEnabled() {
		return ssl;
	}

	/**
	 * 1 for SSL, 0 for none.
	 */
	@Override
	public int getSecurityType() {
		return ssl ? 1 : 0;
	}
}
