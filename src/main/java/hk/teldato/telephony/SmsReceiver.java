/*
 * Relays each broadcast it receives as a bare SmsBroadcast intent through LocalBroadcastManager,
 * so nothing from the incoming intent is passed on.
 */
package hk.teldato.telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class SmsReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts a received SMS locally.
        Intent smsIntent = new Intent("SmsBroadcast");
        LocalBroadcastManager.getInstance(context).sendBroadcast(smsIntent);
    }
}
