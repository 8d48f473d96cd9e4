/*
 * Reacts to Bluetooth adapter state broadcasts for one BleService. It rebuilds the static
 * BleManager when the adapter comes on and closes it when the adapter goes off, so each on/off
 * cycle pairs one getManager call with one close.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AdapterStateReceiver extends BroadcastReceiver {
    final BleService service;

    AdapterStateReceiver(BleService service) {
        super();

        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            int newState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

            switch(newState) {
                case BluetoothAdapter.STATE_ON:
                    try {
                        // The manager is built the same way as in BleService.onCreate: on the
                        // service's worker looper, with the service as the callback.
                        this.service.manager = BleManager.getManager(this.service, this.service, this.service.handlerThread.getLooper());
                        this.service.setAdapterEnabled(true);
                    } catch(Exception e) {
                        e.printStackTrace();
                        // reset clears any half-set static state left by the failed call, so the
                        // next STATE_ON can try again.
                        BleManager.reset();
                    }

                    break;
                case BluetoothAdapter.STATE_OFF:
                    if(this.service.manager != null) {
                        // Closing on OFF lets the next STATE_ON call getManager without throwing.
                        this.service.manager.close();
                    }

                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    if(this.service.manager != null) {
                        // The subclass is told before the adapter is fully off, and only while a
                        // manager exists.
                        this.service.setAdapterEnabled(false);
                    }

                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    break;
            }
        }
    }
}
