/*
 * Relays each broadcast it receives as a bare PhoneLowBatteryBroadcast intent through
 * LocalBroadcastManager, dropping the incoming intent's action and extras.
 */
package hk.teldato.telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class LowBatteryReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts the phone's low battery locally.
        Intent lowBatteryIntent = new Intent("PhoneLowBatteryBroadcast");
        LocalBroadcastManager.getInstance(context).sendBroadcast(lowBatteryIntent);
    }
}
