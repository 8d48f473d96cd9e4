/*
 * Turns the system's phone-state broadcasts into app-local broadcasts named IncomingCallBroadcast,
 * PickedUpCallBroadcast and MissedCallBroadcast. Two static flags carry the state of the current
 * call from one onReceive call to the next: ringing sets the incoming flag, off-hook marks the
 * call as picked up, and idle either reports a missed call or just clears the incoming flag.
 */
package hk.teldato.telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;

public class CallReceiver extends BroadcastReceiver
{
    /**
     * Set only when off-hook follows a ringing call. When the state returns to idle, this tells an
     * answered call from a missed one.
     */
    private static boolean pickedUp = false;
    private static boolean incomingCall = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts incoming, picked-up and missed call events locally.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String state = bundle.getString(TelephonyManager.EXTRA_STATE);
            String incomingNumber = bundle.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);

            // A ringing state with no number extra is ignored. A new ringing call clears the
            // picked-up flag left over from the last call.
            if ((state.equals(TelephonyManager.EXTRA_STATE_RINGING)) && (incomingNumber != null)) {
                pickedUp = false;
                incomingCall = true;

                Intent incomingCallIntent = new Intent("IncomingCallBroadcast");
                LocalBroadcastManager.getInstance(context).sendBroadcast(incomingCallIntent);
            }
            else if ((state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) && (incomingCall)) {
                pickedUp = true;

                Intent pickedupCallIntent = new Intent("PickedUpCallBroadcast");
                LocalBroadcastManager.getInstance(context).sendBroadcast(pickedupCallIntent);
            }
            else if ((state.equals(TelephonyManager.EXTRA_STATE_IDLE)) && (!pickedUp) && (incomingCall)) {
                incomingCall = false;

                Intent missedCallIntent = new Intent("MissedCallBroadcast");
                LocalBroadcastManager.getInstance(context).sendBroadcast(missedCallIntent);
            }
            else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                incomingCall = false;
            }
        }
    }
}
