/*
 * Caches the child views of one device list row so DeviceListAdapter can reuse them.
 */
package hk.teldato.swedawatch.activity;

import android.widget.Button;
import android.widget.TextView;

final class DeviceViewHolder {

    TextView infoText;
    TextView stateText;
    Button pairButton;
}
