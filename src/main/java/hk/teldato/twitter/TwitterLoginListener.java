/*
 * Called when a Twitter login has been confirmed.
 */
package hk.teldato.twitter;

public interface TwitterLoginListener {
    public void onLoginSuccess();
}
