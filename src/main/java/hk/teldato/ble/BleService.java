/*
 * Base for a bound service that owns a worker HandlerThread and builds the static BleManager on
 * that thread's looper, with itself as the BleCallback. AdapterStateReceiver keeps the manager in
 * step with the adapter's state. Each event from the manager is wrapped in a task and posted to
 * the client's handler. The task reads the client callback only when it runs, so setCallback must
 * come first, and a clearCallback before the task runs drops the event. Subclasses implement
 * setAdapterEnabled.
 */
package hk.teldato.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

public abstract class BleService extends Service implements BleCallback {
    public BleManager manager = null;
    /**
     * Built with this service, and every onBind returns it.
     */
    protected LocalBinder binder = new LocalBinder(this);
    public Handler callbackHandler = null;
    public Handler serviceHandler = null;

    /**
     * Number of onBind calls minus number of onUnbind calls.
     */
    protected int bindCount = 0;

    BleCallback callback = null;
    HandlerThread handlerThread = null;

    // called when the adapter is turned on (true) or is turning off (false)
    abstract public void setAdapterEnabled(boolean enabled);
    private final BroadcastReceiver adapterStateReceiver = new AdapterStateReceiver(this);

    public BleService() {
        super();
    }

    /**
     * Both fields become null, so tasks already queued on the old handler still run but find no
     * callback and drop their event.
     */
    public final void clearCallback() {
        this.callback = null;
        this.callbackHandler = null;
    }

    public final void setCallback(BleCallback callback) {
        // Looper.myLooper() is null on a thread without a Looper, and building the Handler then
        // fails, so this form must be called from a looper thread such as the main thread.
        setCallback(callback, Looper.myLooper());
    }

    public final void setCallback(BleCallback callback, Looper looper) {
        this.callback = callback;
        // Each call makes a new Handler. Events posted earlier stay on the old looper's queue, but
        // each reaches whichever callback is set when it runs.
        this.callbackHandler = new Handler(looper);
    }

    @Override
    public final void onReliableWriteCompleted(String address) {
        // Every event is reposted so the client receives it on its own looper. Events are dropped
        // while no callback handler is set; the field is read once, as clearCallback may run on
        // another thread.
        Handler handler = this.callbackHandler;
        if(handler != null) {
            // postDelayed with 0 queues the task like post, behind anything already waiting on the
            // client's looper.
            handler.postDelayed(new ReliableWriteCompletedTask(this, address), 0);
        }
    }

    @Override
    public void onStateChanged(final String address, int newState) {
        Handler handler = this.callbackHandler;
        if(handler != null) {
            handler.postDelayed(new StateChangedTask(this, address, newState), 0);
        }
    }

    @Override
    public void onDeviceScanned(final String address, final int rssi, final byte[] scanRecord) {
        Handler handler = this.callbackHandler;
        if(handler != null) {
            handler.postDelayed(new DeviceScannedTask(this, address, rssi, scanRecord), 0);
        }
    }

    @Override
    public void onCharacteristicRead(final String address, final CharacteristicData value) {
        Handler handler = this.callbackHandler;
        if(handler != null) {
            handler.postDelayed(new CharacteristicReadTask(this, address, value), 0);
        }
    }

    @Override
    public void onDeviceDisconnected(final String address, int status) {
        Handler handler = this.callbackHandler;
        if(handler != null) {
            handler.postDelayed(new DeviceDisconnectedTask(this, address, status), 0);
        }
    }

    @Override
    public final void onCharacteristicWritten(final String address, final CharacteristicData value) {
        Handler handler = this.callbackHandler;
        if(handler != null) {
            handler.postDelayed(new CharacteristicWrittenTask(this, address, value), 0);
        }
    }

    @Override
    public void onServicesDiscovered(final String address, int status) {
        Handler handler = this.callbackHandler;
        if(handler != null) {
            handler.postDelayed(new ServicesDiscoveredTask(this, address, status), 0);
        }
    }

    @Override
    public void onCharacteristicChanged(final String address, final CharacteristicData value) {
        Handler handler = this.callbackHandler;
        if(handler != null) {
            handler.postDelayed(new CharacteristicChangedTask(this, address, value), 0);
        }
    }

    @Override
    public void onRssiRead(final String address, int rssi) {
        Handler handler = this.callbackHandler;
        if(handler != null) {
            handler.postDelayed(new RssiTask(this, address, rssi), 0);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        this.bindCount++;

        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.handlerThread = new HandlerThread("ILBLEService");
        this.handlerThread.start();
        // Shares its looper with the Handler that getManager gets below, so service tasks and
        // manager work run on one thread.
        this.serviceHandler = new Handler(this.handlerThread.getLooper());

        try {
            // getManager throws while the static context is still set. reset() then clears the
            // static state, and manager stays null until the receiver's next STATE_ON.
            this.manager = BleManager.getManager(this, this, this.handlerThread.getLooper());
        } catch(Exception e) {
             e.printStackTrace();
            BleManager.reset();
        }

        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);

        // Registered after the manager attempt, so any adapter change from here on can recreate or
        // close the manager.
        registerReceiver(adapterStateReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receiver is removed before close, so no later STATE_ON broadcast can build a new
        // manager after this service has closed it.
        unregisterReceiver(adapterStateReceiver);

        if(this.manager != null) {
            this.manager.close();
        }

        // The worker thread started in onCreate ends with the service.
        this.handlerThread.quit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // This mirrors onBind. super.onUnbind returns false, so onRebind is not requested.
        this.bindCount--;

        return super.onUnbind(intent);
    }
}
