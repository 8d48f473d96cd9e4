/*
 * Applies a saved Twitter access token and confirms it with a credentials call, setting the
 * manager's loggedIn flag to the result; any exception clears it.
 */
package hk.teldato.twitter;

import twitter4j.auth.AccessToken;

final class AccessTokenVerifier implements Runnable {
    final TwitterManager manager;
    final AccessToken token;

    AccessTokenVerifier(TwitterManager manager, AccessToken token) {
        this.manager = manager;
        this.token = token;
    }

    @Override
    public final void run() {
        try {
            manager.twitter.setOAuthAccessToken(token);
            manager.twitter.verifyCredentials();
            manager.loggedIn = true;
        } catch (Exception e) {
            e.printStackTrace();
            manager.loggedIn = false;
        }
    }
}
