/*
 * Keeps one process-wide Twitter session: the twitter4j client, request token and login state,
 * with consumer credentials read from manifest metadata. login reuses a token pair saved in
 * preferences and verifies it in the background, or, when none is saved, fetches a request token
 * and then opens the login screen. runAsync does the work on a new thread, and each follow-up runs
 * on the main thread after it.
 */
package hk.teldato.twitter;

import android.app.Activity;
import android.os.Bundle;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

import hk.teldato.swedawatch.model.SWPreferences;

public final class TwitterManager {
    private static TwitterManager instance;

    public Twitter twitter;
    public Activity activity;
    public String callbackUrl;

    public TwitterLoginListener listener;

    String consumerKey, consumerSecret;
    RequestToken requestToken;

    private Object lock = new Object();
    /**
     * Starts true, so it reads as logged in until a verifier runnable overwrites it.
     */
    boolean loggedIn = true;

    private TwitterManager() {
        Bundle bundle = SWPreferences.getMetaData();
        consumerKey = bundle.getString("hk.teldato.swedawatch.twitter.consumerkey");
        consumerSecret = bundle.getString("hk.teldato.swedawatch.twitter.consumersecret");
        callbackUrl = bundle.getString("hk.teldato.swedawatch.twitter.callbackurl");
    }

    public static synchronized TwitterManager getInstance() {
        if (instance == null) {
            instance = new TwitterManager();
        }
        return instance;
    }

    /**
     * A null token writes null for both keys, so the token and its secret are always stored
     * together.
     */
    public static void saveAccessToken(AccessToken token) {
        String accessToken = null;
        String tokenSecret = null;
        if (token != null) {
            accessToken = token.getToken();
            tokenSecret = token.getTokenSecret();
        }

        SWPreferences.putString("SP_KEY_TWITTER_ACCESS_TOKEN", accessToken);
        SWPreferences.putString("SP_KEY_TWITTER_ACCESS_TOKEN_SECRETs", tokenSecret);
    }

    public final void login(TwitterLoginListener listener) {
        this.listener = listener;

        AccessToken token = null;
        String accessToken = SWPreferences.getString("SP_KEY_TWITTER_ACCESS_TOKEN", null);
        String tokenSecret = SWPreferences.getString("SP_KEY_TWITTER_ACCESS_TOKEN_SECRETs", null);
        // Both the token and its secret must be present; if either is missing, login goes through
        // the request-token flow.
        if (accessToken != null && tokenSecret != null) {
            token = new AccessToken(accessToken, tokenSecret);
        }

        // When a saved token exists, this default client is replaced below; otherwise
        // RequestTokenFetcher sets its consumer key and secret.
        twitter = new TwitterFactory().getInstance();
        if (token == null) {
            runAsync(new RequestTokenFetcher(this), new LoginLauncher(this));
        } else {
            ConfigurationBuilder builder = new ConfigurationBuilder();
            builder.setDebugEnabled(true)
                    .setOAuthConsumerKey(consumerKey)
                    .setOAuthConsumerSecret(consumerSecret)
                    .setOAuthAccessToken(token.getToken())
                    .setOAuthAccessTokenSecret(token.getTokenSecret());

            twitter = new TwitterFactory(builder.build()).getInstance();
            runAsync(new AccessTokenVerifier(this, token), new TwitterLoginNotifier(this));
        }
    }

    /**
     * Each call starts a new thread, and nothing here keeps or cancels it.
     */
    public final void runAsync(Runnable action, Runnable onComplete) {
        Thread thread = new Thread(new SequentialRunner(this, action, onComplete));
        thread.start();
    }

}
