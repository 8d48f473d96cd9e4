package hk.teldato.swedawatch.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hk.teldato.ble.BleManager;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.model.SWPreferences;

/**
 * Per-row pair or unpair handler; paired and address are fixed when the row is bound.
 */
final class PairButtonClickListener implements View.OnClickListener {

    final DeviceListAdapter adapter;
    final DeviceViewHolder holder;
    final boolean paired;
    final String address;

    PairButtonClickListener(DeviceListAdapter adapter, DeviceViewHolder holder,
            boolean paired, String address) {
        this.adapter = adapter;
        this.holder = holder;
        this.paired = paired;
        this.address = address;
    }

    /**
     * With Bluetooth off, only the enable dialog is shown and nothing else changes. Otherwise the
     * button stays disabled until getView binds the row again, and scanning stops before any
     * connect or disconnect.
     */
    @Override
    public final void onClick(View view) {

        /* Check if BLE is enabled. */
        if (!BleManager.isBluetoothEnabled()) {

            /* Show the enable Bluetooth dialog. */
            adapter.activity.showEnableBluetoothDialog();
        }
        else {

            /* Disable the pair button. */
            holder.pairButton.setEnabled(false);

            /* Stop BLE scanning. */
            adapter.activity.service.stopScan();

            // Nothing here stores the new address as paired. On the unpair path, the preference is
            // cleared before disconnecting.
            if (!paired) {

                /* Connecting */
                final ConnectionCancelRunnable cancelRunnable =
                    new ConnectionCancelRunnable(this);

                /* Show a dialog. */
                adapter.activity.alertDialog =
                        new AlertDialog.Builder(adapter.activity).create();
                adapter.activity.deviceContainer = (ViewGroup)
                        LayoutInflater.from(adapter.activity).inflate(
                                LayoutResources.dialog_connect_device, null);
                adapter.activity.alertDialog.setView(
                        adapter.activity.deviceContainer);
                // The dialog is not cancelable at first: Back and outside touches do nothing until
                // ConnectionCancelRunnable reveals the cancel button.
                adapter.activity.alertDialog.setCancelable(false);
                adapter.activity.alertDialog
                    .setCanceledOnTouchOutside(false);
                // The dismiss listener removes the pending cancelRunnable, so it never runs after
                // the dialog closes.
                adapter.activity.alertDialog
                    .setOnDismissListener(new DialogDismissListener(this, cancelRunnable));
                adapter.activity.alertDialog.show();

                /* Postpone the cancel button by 5 seconds. */
                adapter.activity.handler.postDelayed(cancelRunnable, 5l * 1000l);

                /* Check if another device is paired. */
                final String pairedDevice =
                        SWPreferences.getInstance().getPairedDevice();
                // Only one device is kept paired. The old one is cleared and disconnected first,
                // and the new address is parked in pendingPairAddress;
                // DevicePickerCallback.onDeviceDisconnected connects it later.
                if (pairedDevice != null) {

                    /* Clear the paired device. */
                    SWPreferences.getInstance().setPairedDevice(null);

                    /* Disconnect the paired device. */
                    adapter.activity.service.disconnectDevice(pairedDevice);
                    adapter.activity.pendingPairAddress = address;
                }
                else {

                    /* Connect to the device. */
                    adapter.activity.service.connectDevice(address);
                }
            }
            else {

                /* Unpairing */

                /* Clear the paired tracker. */
                SWPreferences.getInstance().setPairedDevice(null);

                /* Disconnect the device. */
                adapter.activity.service.disconnectDevice(address);

                /* Update the device list. */
                adapter.notifyDataSetChanged();
            }
        }
    }
}
