package hk.teldato.facebook;

/**
 * The stream fetchLastUpdateTime reads; any other value means home.
 */
final class RequestType
{
	static final int HOME = 0;
	static final int FEED = 1;
	static final int INBOX = 2;
}
