package hk.teldato.twitter;

import twitter4j.TwitterException;

/**
 * Gets a request token for the callback URL. On failure, requestToken is null, and the login
 * screen reports the failure and closes.
 */
final class RequestTokenFetcher implements Runnable {
    final TwitterManager manager;

    RequestTokenFetcher(TwitterManager manager){
        this.manager = manager;
    }

    @Override
    public final void run() {
        try {
            manager.twitter.setOAuthConsumer(manager.consumerKey, manager.consumerSecret);
            manager.requestToken = manager.twitter.getOAuthRequestToken(manager.callbackUrl);
        } catch (TwitterException e) {
            e.printStackTrace();
            manager.requestToken = null;
        }
    }
}
