/*
 * Each test gets a new WatchSim, starts the app through it with the service's BLE looper paused,
 * and then plays the watch: pairing, clock steps, key presses, RSSI, link loss and Bluetooth
 * state. The checks read what the service did: frames written to FFF3, stored Alert rows,
 * preferences, notifications, dialogs and pins. The BleManager is reset after every test.
 */
package ru.garvevan.tw120;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.LocalBroadcastManager;
import hk.teldato.ble.BleManager;
import hk.teldato.swedawatch.activity.SWActivity;
import hk.teldato.swedawatch.database.model.Alert;
import hk.teldato.swedawatch.database.model.AlertKind;
import hk.teldato.swedawatch.database.model.CallAlertType;
import hk.teldato.swedawatch.database.model.OthersAlertType;
import hk.teldato.swedawatch.database.model.Pin;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.service.SWService;
import java.util.Arrays;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The watch jobs through SWService as the app runs it, with WatchSim as the watch. */
@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {
    /**
     * Expected frames in Arrays.toString form, compared as text with frames() and lastFrame().
     */
    private static final String ALERT = "[-35, 3, 3, 3, 3, 4, 5]", OFF = "[-35, 1, 1, 1, 0, 1, 1]";
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh watch with an empty
     * frame list.
     */
    private final WatchSim watch = new WatchSim();
    private AppHost host;
    private SWService service;

    @Before
    public void launch() {
        host = watch.launch();
        service = watch.service();
    }

    @After
    public void forgetTheManager() {
        // WatchSim's constructor resets it as well, so no test starts with what the previous one
        // left in the manager.
        BleManager.reset();
    }

    /**
     * Loads every stored alert and counts the ones of the given kind.
     */
    private static long alerts(AlertKind kind) {
        return Alert.findAll().stream().filter(a -> a.getKind() == kind).count();
    }

    /**
     * All written frames as one text, such as "[[-35, ...], [...]]"; it serves as the assertion
     * message and for the endsWith and indexOf checks.
     */
    private String frames() {
        return Arrays.deepToString(watch.frames.toArray());
    }

    @Test
    public void theWatchEnablesKeysAndReconnectsWhenBluetoothComesBackOn() {
        watch.pairAndConnect();
        // Connecting must write the enable-notification value to the key characteristic's 2902
        // descriptor; WatchSim.press delivers keys only when this value is set.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                watch.keys.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")).getValue());
        watch.bluetooth(false);
        assertFalse(service.isConnected());
        // Bluetooth coming back on must reconnect within 2000 ms without another pairAndConnect.
        watch.bluetooth(true);
        watch.advance(2000);
        assertTrue(service.isConnected());
    }

    @Test
    public void stoppingTheServiceEndsItsBleThread() throws InterruptedException {
        // The BLE thread is the looper thread of serviceHandler; closing the host must end it
        // within the 2000 ms join.
        Thread worker = service.serviceHandler.getLooper().getThread();
        host.close();
        worker.join(2000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void linkLossReconnectsOnlyThePairedWatch() {
        watch.pairAndConnect();
        watch.dropLink();
        watch.advance(1500);
        assertTrue(service.isConnected());
        // The first drop reconnects because the watch is the paired device. Once another address
        // is paired, the same drop must leave the service disconnected.
        SWPreferences.setPairedDevice("00:11:22:33:44:55");
        watch.dropLink();
        watch.advance(1500);
        assertFalse(service.isConnected());
    }

    @Test
    public void aConnectionTimeoutForgetsTheGatt() {
        // Out of range, answer() never reports the connection, so the connect hangs; by 10500 ms
        // the service must have closed that gatt, and a later connect must open a new one.
        watch.inRange = false;
        service.connectDevice(WatchSim.ADDRESS);
        BluetoothGatt first = watch.gatt;
        watch.advance(10500);
        assertTrue(shadowOf(first).isClosed());
        watch.inRange = true;
        service.connectDevice(WatchSim.ADDRESS);
        watch.advance(2000);
        assertNotSame(first, watch.gatt);
        assertTrue(service.isConnected());
    }

    @Test
    public void aCallLightsTheCallLedIsStoredAndStopsWhenPickedUp() {
        watch.pairAndConnect();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(host.app);
        // The 1000 ms step gives the service time to write the call frame; the call must also
        // store one IncomingCall alert and set the unread counter to 1.
        broadcasts.sendBroadcast(new Intent("ProxyIncomingCallBroadcast"));
        watch.advance(1000);
        assertEquals("[-35, 1, 3, 1, 0, 4, 5]", Arrays.toString(watch.lastFrame()));
        assertEquals(1, alerts(CallAlertType.IncomingCall));
        assertEquals(1, SWPreferences.getLong("SP_KEY_UNREAD_ALERT"));
        broadcasts.sendBroadcast(new Intent("ProxyPickedUpCallBroadcast"));
        watch.advance(1000);
        assertEquals("[-35, 0, 1, 0, 0, 1, 1]", Arrays.toString(watch.lastFrame()));
    }

    @Test
    public void operationsTheWatchCannotServeDoNotHoldUpLaterCommands() {
        watch.pairAndConnect();
        String fff0 = "0000FFF0-0000-1000-8000-00805f9b34fb", fff3 = "0000FFF3-0000-1000-8000-00805f9b34fb";
        // These ask for a characteristic the watch does not offer and for notify on FFF3, which
        // only allows writes. Both calls are accepted, but the call frame must still come through
        // within 1000 ms.
        assertTrue(service.manager.readCharacteristic(WatchSim.ADDRESS, "0000180A-0000-1000-8000-00805f9b34fb", "00002A29-0000-1000-8000-00805f9b34fb"));
        assertTrue(service.manager.enableNotification(WatchSim.ADDRESS, fff0, fff3));
        LocalBroadcastManager.getInstance(host.app).sendBroadcast(new Intent("ProxyIncomingCallBroadcast"));
        watch.advance(1000);
        assertEquals("[-35, 1, 3, 1, 0, 4, 5]", Arrays.toString(watch.lastFrame()));
    }

    @Test
    public void anUnansweredAlertStepsDownEveryTenSeconds() {
        watch.pairAndConnect();
        LocalBroadcastManager.getInstance(host.app).sendBroadcast(new Intent("ProxySmsBroadcast"));
        // 31000 ms gives room for the frames after the SMS frame; the check covers only the last
        // four frames written.
        watch.advance(31000);
        assertTrue(frames(), frames().endsWith("[-35, 1, 1, 3, 0, 4, 5], [-35, 0, 0, 4, 0, 3, 3], "
                + "[-35, 0, 0, 0, 0, 0, 3], [-35, 0, 0, 0, 0, 3, 3]]"));
    }

    @Test
    public void outOfRangeAlertsOnceAndBackInRangeCancels() {
        watch.pairAndConnect();
        // At -100 dBm for 60 s, exactly one OutOfRange alert is stored, the ALERT frame is written
        // no more than once, and a dialog is shown; at -50 dBm the OFF frame must follow within 30
        // s.
        watch.rssi = -100;
        watch.advance(60000);
        assertEquals(1, alerts(OthersAlertType.OutOfRange));
        assertEquals(frames(), frames().indexOf(ALERT), frames().lastIndexOf(ALERT));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        watch.rssi = -50;
        watch.advance(30000);
        assertEquals(OFF, Arrays.toString(watch.lastFrame()));
    }

    @Test
    public void topKeyCancelsTheOutOfRangeAlertAndItsRepeats() {
        watch.pairAndConnect();
        watch.rssi = -100;
        watch.advance(20000);
        watch.press(WatchSim.TOP_SHORT);
        watch.advance(1000);
        assertEquals(OFF, Arrays.toString(watch.lastFrame()));
        // The RSSI stays at -100 after the key press, yet over 40 s the frame count must not grow,
        // so the alert does not repeat.
        int n = watch.frames.size();
        watch.advance(40000);
        assertEquals(n, watch.frames.size());
    }

    @Test
    public void bottomKeysFindThePhoneAndDropAPin() {
        watch.pairAndConnect();
        // A long bottom press must store one FindPhone alert and post one notification; the pin
        // check then runs on the same connection.
        watch.press(WatchSim.BOTTOM_LONG);
        assertEquals(1, alerts(OthersAlertType.FindPhone));
        assertEquals(1, shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        bottomShortDropsAPin();
    }

    @Test
    public void withNoScreenInFrontTheBottomKeyStillDropsAPin() {
        watch.pairAndConnect();
        // The activity is paused and stopped, so the pin must be dropped with no screen in front.
        host.controller.pause().stop();
        bottomShortDropsAPin();
    }

    private void bottomShortDropsAPin() {
        LocationManager lm = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before the press, and the fix is delivered after it, so the app must be
        // waiting for a location update that settle() then lets it handle.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        watch.press(WatchSim.BOTTOM_SHORT);
        shadowOf(lm).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        watch.settle();
        assertEquals(1, Pin.count());
        assertEquals(1, alerts(OthersAlertType.DropPin));
    }

    @Test
    public void findPhoneNotificationOpensTheMainScreen() {
        watch.pairAndConnect();
        watch.press(WatchSim.BOTTOM_LONG);
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 is the one the long press posted; its content intent must open
        // SWActivity.
        Intent open = shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntent();
        assertEquals(SWActivity.class.getName(), open.getComponent().getClassName());
    }
}
