package hk.teldato.swedawatch.model;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.Session;

import hk.teldato.facebook.FacebookManager;
import hk.teldato.facebook.FacebookSessionCallback;
import hk.teldato.instagram.AccessTokenFetcher;
import hk.teldato.instagram.FeedFetcher;
import hk.teldato.instagram.InstagramLoginNotifier;
import hk.teldato.instagram.InstagramManager;
import hk.teldato.mail.MailManager;
import hk.teldato.reminder.ReminderChecker;
import hk.teldato.twitter.OAuthVerifier;
import hk.teldato.twitter.TweetFetcher;
import hk.teldato.twitter.TwitterLoginNotifier;
import hk.teldato.twitter.TwitterManager;

/**
 * Holds the event sources the service wires to the watch: the calendar checker, the mail store,
 * the receiver of the relayed alerts and the social refreshes.
 */
public final class SocialManager {

	private static SocialManager instance;

	public ReminderChecker reminderChecker;
	public MailManager mailManager;
	public BroadcastReceiver feedReceiver;
	public BroadcastReceiver refreshReceiver = new AlertBroadcastReceiver(this);
	public boolean autoRefresh;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable refresher = new ModelRefresher(this);

	public static synchronized SocialManager getInstance() {
		if (instance == null)
			instance = new SocialManager();
		return instance;
	}

	/**
	 * Every action the service's feed receiver handles: the social posts and the relayed alerts.
	 */
	public static IntentFilter createFeedFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("FBHomeBroadCast");
		filter.addAction("FBFeedBroadCast");
		filter.addAction("FBInboxBroadCast");
		filter.addAction("TweetBroadCast");
		filter.addAction("IGNewsFeedBroadCast");
		filter.addAction("ProxyIncomingCallBroadcast");
		filter.addAction("ProxyEndIncomngCallBroadcast");
		filter.addAction("ProxyPickedUpCallBroadcast");
		filter.addAction("ProxyMissedCallBroadcast");
		filter.addAction("ProxyLowBatteryBroadcast");
		filter.addAction("ProxyEventAlertBroadcast");
		filter.addAction("ProxyMailUpdateBroadcast");
		filter.addAction("ProxyAlarmBroadcast");
		filter.addAction("ProxySmsBroadcast");
		return filter;
	}

	public final void loadMailAccounts() {
		mailManager.accounts = new MailAccountList(SWPreferences.getString("SP_KEY_MAIL_ACCOUNTS", ""));
	}

	/**
	 * Runs the pending social refreshes, then posts itself again in a minute, until autoRefresh is
	 * cleared.
	 */
	public final void postPendingUpdates() {
		if (!autoRefresh)
			return;
		// The Facebook, Twitter and Instagram refreshes are called here.
		FacebookManager.openSessionFromCache(new FacebookSessionCallback(FacebookManager.getInstance()));
		if (SWPreferences.getString("SP_KEY_TWITTER_ACCESS_TOKEN", null) != null) {
			TwitterManager twitterManager = TwitterManager.getInstance();
			twitterManager.runAsync(new TweetFetcher(twitterManager), null);
		}
		if (SWPreferences.getString("SP_KEY_INSTAGRAM_ACCESS_TOKEN", null) != null)
			new Thread(new FeedFetcher(InstagramManager.getInstance())).start();

		handler.removeCallbacks(refresher);
		handler.postDelayed(refresher, 60000);
	}

	/**
	 * Login results of the social networks, from SWActivity and FacebookCheckInActivity.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Facebook, Twitter and Instagram results are handed on here.
		if (requestCode == 64206) {
			Session.getActiveSession().onActivityResult(FacebookManager.getInstance().activity, requestCode, resultCode, data);
		} else if (requestCode == 0x1234) {
			// A cancelled login screen returns no data, so the verifier is null and the login fails.
			TwitterManager twitterManager = TwitterManager.getInstance();
			String url = data == null ? null : data.getStringExtra("AUTHENTICATION_RESULT_KEY");
			twitterManager.runAsync(new OAuthVerifier(twitterManager, url == null ? null : Uri.parse(url).getQueryParameter("oauth_verifier")), new TwitterLoginNotifier(twitterManager));
		} else if (requestCode == 0x1235 && resultCode == Activity.RESULT_OK) {
			InstagramManager instagramManager = InstagramManager.getInstance();
			instagramManager.callback = new InstagramLoginNotifier(instagramManager);
			new Thread(new AccessTokenFetcher(instagramManager, Uri.parse(data.getStringExtra("AUTHENTICATION_RESULT_KEY")).getQueryParameter("code"))).start();
		}
	}
}
