/*
 * Accessors for a server address, port, SSL flag and security type.
 */
package hk.teldato.swedawatch.activity;

interface AccountSettings {
	
	public String getServer();
	public int getPort();
	public boolean isSslEnabled();
	public int getSecurityType();
}
