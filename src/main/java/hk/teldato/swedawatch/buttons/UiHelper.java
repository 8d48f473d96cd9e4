/*
 * Shows simple OK dialogs and posts the app's status notification, which opens SWActivity when
 * tapped. The notification sound is chosen from AlertSound: a bundled raw resource for FindMe, the
 * system default notification sound for Default, and none for any other value.
 */
package hk.teldato.swedawatch.buttons;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import hk.teldato.swedawatch.activity.SWActivity;

public final class UiHelper {
	public static void showMessageDialog(Activity activity,
			String title,
			String msg) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				activity);

		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(msg);
		// A null listener means the button only dismisses the dialog.
		alertDialogBuilder.setNegativeButton(activity
				.getString(hk.teldato.swedawatch.StringResources.ok),
				null);
		alertDialogBuilder.create().show();
	}

	public static void showAlert(Activity activity,
			String msg) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				activity);

		// The message is used as the title; no body text is set.
		alertDialogBuilder.setTitle(msg);
		alertDialogBuilder.setNegativeButton(activity
				.getString(hk.teldato.swedawatch.StringResources.ok),
				null);
		alertDialogBuilder.create().show();
	}

	public static void showNotificationWithSound(Context context,
			String message,
			boolean useSound) {
		// false maps to NoSound, which matches neither sound branch below, so no sound is set.
		showNotification(context,
				message,
				useSound ? AlertSound.Default : AlertSound.NoSound);
	}

	public static void showNotification(Context context,
			String message,
			AlertSound sound) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);

		builder.setTicker(message);

		// A null sound throws NullPointerException here.
		if (sound.equals(AlertSound.FindMe)) {
			// Builds an android.resource URI from the package name and the raw resource id.
			builder.setSound(Uri.parse("android.resource://"
					+ context.getPackageName() + "/"
					+ hk.teldato.swedawatch.RawResources.findmealert));
		} else if (sound.equals(AlertSound.Default)) {
			builder.setSound(RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		}
		builder.setContentInfo("");
		builder.setContentTitle(context
				.getString(hk.teldato.swedawatch.StringResources.app_name));
		builder.setContentText(message);

		builder.setSmallIcon(hk.teldato.swedawatch.DrawableResources.ic_launcher);

		Intent intent = new Intent(context, SWActivity.class);

		// FLAG_UPDATE_CURRENT returns the matching PendingIntent, creating it when none exists yet.
		PendingIntent pendingIntent = PendingIntent.getActivity(context,
				0,
				intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(pendingIntent);

		Notification n = builder.build();
		// The fixed id 1 makes each new notification replace the one shown before.
		notificationManager.notify(1, n);
	}

	public static Runnable getActivityRunnable(final Activity activity) {
		// Each call returns a new runnable bound to the given activity.
		return new hk.teldato.swedawatch.buttons.OutOfRangeRunnable(activity);
	}
}
