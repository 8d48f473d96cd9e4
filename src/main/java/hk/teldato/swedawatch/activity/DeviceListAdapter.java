/*
 * Supplies the device picker list with the addresses of scanned watches held by the service, one
 * row per address. Each row shows a name and address, a connection state, and a pair or unpair
 * button. The button's PairButtonClickListener captures the row's address and paired flag at bind
 * time. The list is the service's scannedDevices object itself, and notifyDataSetChanged fetches
 * it again before redrawing, so rows appear once a service is bound.
 */
package hk.teldato.swedawatch.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.model.SWPreferences;

import java.util.ArrayList;
import java.util.List;

final class DeviceListAdapter extends BaseAdapter {

    final DevicePickerActivity activity;
    /**
     * Starts empty, so getCount returns 0 until a bound service supplies its list.
     */
    List<String> devices = new ArrayList<String>();

    DeviceListAdapter(DevicePickerActivity activity) {
        this.activity = activity;
        if (activity.service != null) {
            devices = activity.service.scannedDevices;
        }
    }

    @Override
    public final int getCount() {
        return devices.size();
    }

    @Override
    public final Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup containerView) {

        /* Get the holder and inflate the view if it's null. */
        DeviceViewHolder holder;
        // Rows are recycled. A new row is inflated and its child views are cached in a
        // DeviceViewHolder stored as the tag; a recycled row reuses that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity)
                    .inflate(LayoutResources.cell_devicelist, null);
            holder = new DeviceViewHolder();
            holder.infoText = (TextView) convertView
                    .findViewById(IdResources.Text_DeviceInfo);
            holder.stateText = (TextView) convertView
                    .findViewById(IdResources.Text_DeviceState);
            holder.pairButton = (Button) convertView
                    .findViewById(IdResources.Button_Pair);
            convertView.setTag(holder);
        }
        else {
            holder = (DeviceViewHolder) convertView.getTag();
        }

        /* Get the device info. */
        final String deviceAddress = ((String) getItem(index));
        final String pairedDevice =
                SWPreferences.getInstance().getPairedDevice();
        boolean isPaired = false;
        if (pairedDevice != null) {
            isPaired = pairedDevice.equals(deviceAddress);
        }
        String deviceName = 
            activity.service.readDeviceName(deviceAddress);
        if (deviceName == null) {
            deviceName = "(No name)";
        }

        /* X-Watch TW-120 */
        if (deviceName.equals("TW-120")) {
            // For example, a watch reporting the name TW-120 is shown as "X-Watch TW-120", with
            // its address in parentheses on the next line.
            deviceName = "X-Watch " + deviceName;
        }

        /* Build the info string. */
        holder.infoText.setText(deviceName + "\n(" + deviceAddress + ")");
        // Shows connected only on the paired row, and only while the service reports a connection.
        holder.stateText.setText((isPaired &&
                activity.service.isConnected() ?
                StringResources.connected : StringResources.disconnected));
        // Enabled on every bind because PairButtonClickListener disables the button when clicked,
        // and a recycled row may still carry that state.
        holder.pairButton.setEnabled(true);
        holder.pairButton.setText(isPaired ?
                StringResources.unpair : StringResources.pair);
        holder.pairButton.setOnClickListener(
                new PairButtonClickListener(this, holder, isPaired, deviceAddress));
        
        return convertView;
    }

    @Override
    public final void notifyDataSetChanged () {

        /* Fetch the list of scanned devices. */
        if (activity.service != null) {
            devices = activity.service.scannedDevices;
        }

        super.notifyDataSetChanged();
    }
}
