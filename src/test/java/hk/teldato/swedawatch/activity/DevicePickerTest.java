/*
 * Drives DevicePickerActivity against a simulated watch and Bluetooth adapter. The picker is
 * opened from the main screen, fed scan results through the adapter's registered LE scan
 * callbacks, and its list rows and prompts are clicked directly. Time passes only through the
 * simulator's advance and settle. After each prompt, answer returns to the main activity so the
 * picker can be opened again.
 */
package hk.teldato.swedawatch.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowView.innerText;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.List;
import hk.teldato.swedawatch.model.SWPreferences;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import ru.garvevan.tw120.*;

@RunWith(RobolectricTestRunner.class)
public class DevicePickerTest {

    final WatchSim watch = new WatchSim();
    AppHost host;
    ActivityController main;

    /** The watch face's link toggle opens the picker, which scans at once. */
    DevicePickerActivity openPicker() {
        // Kept before the click because host.current() moves on to the picker; answer and the
        // tests go back to this controller.
        main = host.controller;
        host.current().findViewById(R.id.Toggle_DeviceList).performClick();
        watch.settle();
        return (DevicePickerActivity) host.current();
    }

    /** The list's only row, as the list binds it. */
    static View row(DevicePickerActivity picker) {
        ListView list = (ListView) picker.findViewById(R.id.DeviceList);
        assertEquals(1, list.getCount());
        return list.getAdapter().getView(0, null, list);
    }

    /** Answers the picker's latest prompt, which must read message, with the given button. */
    Intent answer(DevicePickerActivity picker, String message, int button) {
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(prompt).getMessage().toString());
        prompt.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Either button must finish the picker; next is null when the button starts no activity,
        // as with the negative answer to the Bluetooth-off prompt.
        assertTrue(picker.isFinishing());
        Intent next = shadowOf(picker).getNextStartedActivity();
        host.back(main);
        return next;
    }

    @Test
    public void bluetoothOffOrUnsupportedIsPromptedFor() {
        shadowOf(watch.adapter).setEnabled(false);
        host = watch.launch();
        String off = host.app.getString(R.string.msg_turnon_bt);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, answer(openPicker(), off, AlertDialog.BUTTON_POSITIVE).getAction());
        assertNull(answer(openPicker(), off, AlertDialog.BUTTON_NEGATIVE));
        shadowOf(watch.adapter).setEnabled(true);
        // With Bluetooth on but the BLE feature reported missing, the prompt switches to the
        // unsupported message.
        shadowOf(host.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        answer(openPicker(), "Bluetooth not supported", AlertDialog.BUTTON_NEGATIVE);
    }

    @Test
    public void pairingAnotherWatchConnectsItOnceThePairedOneDropsAndCancelStopsIt() {
        host = watch.launch();
        watch.pairAndConnect();
        watch.inRange = false; // the paired watch's scan answer would stop the picker's scan
        DevicePickerActivity picker = openPicker();
        // A second device is given the paired watch's name so the picker lists it as a watch; its
        // connection attempts are collected instead of connecting.
        BluetoothDevice other = watch.adapter.getRemoteDevice("C0:FF:EE:00:12:0B");
        shadowOf(other).setName(watch.device.getName());
        List<BluetoothGatt> attempts = new ArrayList<>();
        shadowOf(other).setGattConnectionInterceptor(attempts::add);
        shadowOf(watch.adapter).getLeScanCallbacks().forEach(scan -> scan.onLeScan(other, -50, null));
        watch.settle();
        ListView list = (ListView) picker.findViewById(R.id.DeviceList);
        // Row 1 is taken to be the new device's row, behind the paired watch.
        list.getAdapter().getView(1, null, list).findViewById(R.id.Button_Pair).performClick();
        watch.advance(4500);
        // After 4.5 s the old link is closed and exactly one attempt has been made on the new
        // device.
        assertTrue(shadowOf(watch.gatt).isClosed());
        assertEquals(1, attempts.size());
        shadowOf(attempts.get(0)).notifyConnection(other.getAddress()); // it answers late
        watch.advance(500);
        picker.alertDialog.findViewById(R.id.Button_ConnectionCancel).performClick();
        // Two seconds after cancel there is still only one attempt, even though the first
        // attempt's late connection arrived.
        watch.advance(2000);
        assertEquals(1, attempts.size());
    }

    @Test
    public void scanListsWatchesThenPairKeepsTheLinkAndUnpairForgetsIt() {
        host = watch.launch();
        DevicePickerActivity picker = openPicker();
        BluetoothDevice phone = watch.adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(phone).setName("Phone"); // no watch: not listed
        shadowOf(watch.adapter).getLeScanCallbacks().forEach(scan -> scan.onLeScan(phone, -50, null));
        watch.inRange = false;
        View row = row(picker);
        // Only the watch is listed, with its name, address, link state and button label.
        assertEquals("X-Watch TW-120\n(" + WatchSim.ADDRESS + ") Disconnected Pair", innerText(row));
        row.findViewById(R.id.Button_Pair).performClick();
        View cancel = picker.alertDialog.findViewById(R.id.Button_ConnectionCancel);
        // The cancel button starts hidden and must appear after 5 s without a connection.
        assertTrue(picker.alertDialog.isShowing() && cancel.getVisibility() == View.GONE);
        watch.advance(5000);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        watch.inRange = true;
        // Back in range, the link completes within 3 s: the dialog closes, the picker finishes and
        // the address is stored as paired.
        watch.advance(3000);
        assertTrue(!picker.alertDialog.isShowing() && picker.isFinishing());
        assertEquals(WatchSim.ADDRESS, SWPreferences.getPairedDevice());
        host.back(main);

        picker = openPicker();
        row = row(picker);
        assertTrue(innerText(row).endsWith(") Connected Unpair"));
        // The same button now unpairs: the stored address is cleared, the service disconnects and
        // the GATT link closes.
        row.findViewById(R.id.Button_Pair).performClick();
        watch.advance(1000);
        assertNull(SWPreferences.getPairedDevice());
        assertFalse(watch.service().isConnected());
        assertTrue(shadowOf(watch.gatt).isClosed());
        assertTrue(innerText(row(picker)).endsWith(") Disconnected Pair"));
    }
}
