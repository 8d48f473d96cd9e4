/*
 * Relays selected broadcasts to the app's own process as local broadcasts whose actions start with
 * "Proxy", but only when the matching preference switch is on. onReceive reads the action and
 * tests it against each known name in turn. Each forwarding decision reads SWPreferences when the
 * broadcast arrives, so a changed setting applies to the next broadcast.
 */
package hk.teldato.swedawatch.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class AlertBroadcastReceiver extends BroadcastReceiver {

	final SocialManager model;
	
	AlertBroadcastReceiver(SocialManager model) {
		this.model = model;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Each branch below is a separate if, but an action equals at most one of the names, so at
		// most one branch fires. Every switch defaults to false, so nothing is forwarded until the
		// setting has been stored as true.
		String broadcastId = intent.getAction();

		if (broadcastId.equals("EventAlertBroadcast") && SWPreferences.getInstance().getBoolean("SP_KEY_MESSAGE_CALENDAR", false)) {
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ProxyEventAlertBroadcast"));
		}

		if (broadcastId.equals("MailUpdateBroadcast") && SWPreferences.getInstance().getBoolean("SP_KEY_MESSAGE_MAIL", false)) {
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ProxyMailUpdateBroadcast"));
		}
		if (broadcastId.equals("AlarmBroadcast") && SWPreferences.getInstance().getBoolean("SP_KEY_MESSAGE_ALARM", false)) {
			Intent i = new Intent("ProxyAlarmBroadcast");
			// The alarm id is copied into the forwarded intent, with -1 used when the source has
			// no "id" extra; for example, an AlarmBroadcast without that extra forwards id -1.
			i.putExtra("id", intent.getIntExtra("id", -1));
			LocalBroadcastManager.getInstance(context).sendBroadcast(i);
		}
		if (broadcastId.equals("SmsBroadcast") && SWPreferences.getInstance().getBoolean("SP_KEY_CHAT_SMS", false)) {
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ProxySmsBroadcast"));
		}
		if (broadcastId.equals("PhoneLowBatteryBroadcast") && SWPreferences.getInstance().getBoolean("SP_KEY_MESSAGE_LOW_BATTERY", false)) {
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ProxyLowBatteryBroadcast"));
		}
		if (broadcastId.equals("IncomingCallBroadcast") && SWPreferences.getInstance().getBoolean("SP_KEY_CALL_INCOMING", false)) {
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ProxyIncomingCallBroadcast"));
		}
		// A picked-up call is gated by the incoming-call switch, not by a switch of its own.
		if (broadcastId.equals("PickedUpCallBroadcast") && SWPreferences.getInstance().getBoolean("SP_KEY_CALL_INCOMING", false)) {
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ProxyPickedUpCallBroadcast"));
		}
		// A missed call can send two local broadcasts: first one that ends the incoming-call
		// display (incoming-call switch), then one that reports the missed call (missed-call
		// switch).
		if (broadcastId.equals("MissedCallBroadcast")) {
			if (SWPreferences.getInstance().getBoolean("SP_KEY_CALL_INCOMING", false))
				LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ProxyEndIncomngCallBroadcast"));
			if (SWPreferences.getInstance().getBoolean("SP_KEY_CALL_MISSEDCALL", false))
				LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ProxyMissedCallBroadcast"));
		}
	}

}
