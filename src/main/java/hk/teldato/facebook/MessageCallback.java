/*
 * Receives user-facing text, such as the failure messages from the background check-in.
 */
package hk.teldato.facebook;

public interface MessageCallback
{
	public abstract void onMessage(String message);
}
