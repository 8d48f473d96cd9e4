package hk.teldato.swedawatch.model;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import hk.teldato.mail.MailManager;
import hk.teldato.reminder.ReminderChecker;

/**
 * Holds the event sources the service wires to the watch: the calendar checker, the mail store,
 * the receiver of the relayed alerts and the social refreshes.
 */
public final class SocialManager {

	private static SocialManager instance;

	public ReminderChecker accountStore;
	public MailManager mailStore;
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
		SWPreferences.getInstance();
		mailStore.accounts = new MailAccountList(SWPreferences.getString("SP_KEY_MAIL_ACCOUNTS", ""));
	}

	/**
	 * Runs the pending social refreshes, then posts itself again in a minute, until autoRefresh is
	 * cleared.
	 */
	public final void postPendingUpdates() {
		if (!autoRefresh)
			return;
		// The Facebook, Twitter and Instagram refreshes are called here.
		hk.teldato.facebook.FacebookManager.openSessionFromCache(new hk.teldato.facebook.FacebookSessionCallback(hk.teldato.facebook.FacebookManager.getInstance()));

		handler.removeCallbacks(refresher);
		handler.postDelayed(refresher, 60000);
	}

	/**
	 * Login results of the social networks, from SWActivity and FacebookCheckInActivity.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Facebook, Twitter and Instagram results are handed on here.
		if (requestCode == 64206)
			com.facebook.Session.getActiveSession().onActivityResult(hk.teldato.facebook.FacebookManager.getInstance().activity, requestCode, resultCode, data);
	}
}
