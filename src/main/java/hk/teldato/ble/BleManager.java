/*
 * Keeps one process-wide BLE manager in static fields. getManager records the context, the
 * callback and a Handler on the caller's looper, then picks an implementation by API level and
 * feature. close or reset must clear that state before getManager may run again. The instance
 * methods here do nothing and return false or null, as defaults for the chosen subclass to
 * override.
 */
package hk.teldato.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public abstract class BleManager {
    static Context context = null;
    static BleCallback callback = new BleCallbackAdapter();
    static Handler handler = null;
    static boolean initialized = false;
    static boolean scanning = false;
    static BleManager instance = null;
    BluetoothAdapter bluetoothAdapter = null;

    BleManager() {
    }

    /**
     * Throws if a context is already set. close() or reset() must run before this can be called
     * again.
     */
    public static BleManager getManager(Context context, BleCallback callback, Looper looper) {
        // A non-null context marks a manager as in use, and only close() or reset() clears it.
        if (BleManager.context != null) {
            throw new RuntimeException("must call close() if getManager(context, callback) is not" +
                    " called the first time in your app");
        }

        BleManager.context = context;
        handler = new Handler(looper);

        // A null callback keeps the current one, which after close() or reset() is a fresh
        // BleCallbackAdapter.
        if(callback != null) {
            BleManager.callback = callback;
        }

        if(instance == null) {
            // The two checks cover separate API ranges: hasBleFeature needs JELLY_BEAN_MR2 or
            // later, and isLegacySamsung needs a level below it, so at most one of them can hold.
            if (hasBleFeature(context)) {
                instance = new AndroidBleManager();
            } else if(isLegacySamsung()) {
                instance = new SamsungBleManager();
            }
        }

        // When neither check holds, this returns null while context and handler stay set, so a
        // later call throws until reset() runs.
        return instance;
    }

    public static boolean isSupported(Context context) {
        // These are the same two tests getManager uses, so true here means a first getManager call
        // returns a non-null manager.
        return isLegacySamsung() || hasBleFeature(context);
    }

    private static boolean hasBleFeature(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        // getDefaultAdapter returns null on a device without Bluetooth, which counts here as
        // disabled.
        return adapter != null && adapter.isEnabled();
    }

    public void startScan() {
    }

    public void stopScan() {
    }

    public boolean connect(String address) {
        return false;
    }

    public boolean disconnect(String address) {
        return false;
    }

    public boolean isConnected(String address) {
        return false;
    }

    public boolean isGattConnected(String address) {
        return false;
    }

    public boolean isServiceDiscovered(String address) {
        return false;
    }

    public boolean enableNotification(String address, String service, String characteristic) {
        return false;
    }

    public boolean writeCharacteristic(String address, String service, String characteristic, byte[] value) {
        return false;
    }

    public boolean readCharacteristic(String address, String service, String characteristic) {
        return false;
    }

    public boolean discoverServices(String address) {
        return false;
    }

    public boolean readRssi(String address) {
        return false;
    }

    public void refreshCache(String address) { }

    /**
     * Clears the static state so getManager can be called again. initialized and scanning are not
     * touched.
     */
    protected void close() {
        context = null;
        callback = new BleCallbackAdapter();
        handler = null;
        instance = null;
    }

    /**
     * Static form of close(), for failure paths that have no instance to call.
     */
    public static void reset() {
        context = null;
        callback = new BleCallbackAdapter();
        handler = null;
        instance = null;
    }

    public BluetoothDevice getDevice(String address) {
        return null;
    }

    public String readDeviceName(String address) {
        return null;
    }

    private static boolean isLegacySamsung() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.MANUFACTURER.equals("samsung");
    }
}
