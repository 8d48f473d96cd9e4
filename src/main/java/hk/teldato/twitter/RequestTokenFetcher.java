package hk.teldato.twitter;

import twitter4j.TwitterException;

/**
 * Gets a request token for the callback URL. On failure, requestToken keeps its previous value,
 * possibly null.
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
        }
    }
}
