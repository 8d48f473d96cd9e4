/*
 * Finishes Twitter OAuth by trading the request token and verifier for an access token, applying
 * it to the client and saving it to preferences.
 */
package hk.teldato.twitter;

import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

public final class OAuthVerifier implements Runnable {
    final TwitterManager manager;
    final String verifier;

    public OAuthVerifier(TwitterManager manager, String verifier) {
        this.manager = manager;
        this.verifier = verifier;
    }

    @Override
    public final void run() {
        try {
            // loggedIn is set before the exchange; a TwitterException resets it to false, and a
            // null verifier sets it false with no network call.
            if (verifier != null) {
                manager.loggedIn = true;
                AccessToken accessToken = manager.twitter.getOAuthAccessToken(manager.requestToken, verifier);
                manager.twitter.setOAuthAccessToken(accessToken);
                TwitterManager.saveAccessToken(accessToken);
            } else {
                manager.loggedIn = false;
            }
        } catch (TwitterException e) {
            e.printStackTrace();
            manager.loggedIn = false;
        }
    }

}
