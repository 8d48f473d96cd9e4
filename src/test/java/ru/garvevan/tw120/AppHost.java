package ru.garvevan.tw120;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import hk.teldato.swedawatch.model.SWPreferences;

/**
 * Does the host's part of Android under Robolectric, and no more: launches an activity, runs the
 * work posted to the main thread, follows the activities that the shown one starts, creates the
 * services that are started or bound and hands their binders back to the connections.
 */
public final class AppHost {

    public final Application app = RuntimeEnvironment.getApplication();
    public final Map<String, Service> services = new HashMap<>();
    public ActivityController<? extends Activity> controller;

    /**
     * Process-wide singletons of the app and its libraries. Robolectric keeps one class loader for
     * many tests, so a new host clears them as a new process of the app would start without them.
     */
    private static final String[][] PROCESS_STATE = {
        {"android.support.v4.content.LocalBroadcastManager", "mInstance"},
        {"hk.teldato.swedawatch.model.SWPreferences", "appContext", "instance", "store", "storeContext"},
        {"hk.teldato.swedawatch.model.SocialManager", "instance"},
        {"hk.teldato.swedawatch.model.SWAlarmManager", "instance"},
        {"hk.teldato.swedawatch.model.TimerTicker", "instance"},
        {"hk.teldato.ble.BleManager", "instance", "context", "handler"},
        {"hk.teldato.ble.BleOperationQueue", "instance"},
        {"hk.teldato.ble.SamsungBleManager", "gatt", "connectedDevice", "connectedAddress"},
        {"com.samsung.android.sdk.bt.gatt.BluetoothGattAdapter", "proxy"},
        {"hk.teldato.facebook.FacebookManager", "instance"},
        {"hk.teldato.twitter.TwitterManager", "instance"},
        {"hk.teldato.instagram.InstagramManager", "instance"},
        {"com.facebook.Session", "activeSession"},
    };

    /** The phone: the app installed with its signing certificate, beside Google Play services. */
    public AppHost() {
        for (String[] entry : PROCESS_STATE) {
            try {
                Class<?> cls = Class.forName(entry[0]);
                for (int i = 1; i < entry.length; i++) {
                    ReflectionHelpers.setStaticField(cls, entry[i], null);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        ReflectionHelpers.setStaticField(SWPreferences.class, "initialised", false);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        playServices.applicationInfo = new ApplicationInfo();
        playServices.applicationInfo.packageName = playServices.packageName;
        shadowOf(app.getPackageManager()).installPackage(playServices);
        ShadowContentResolver.registerProviderInternal(CalendarContract.AUTHORITY, new EmptyCalendar());
        // Android tells a connection of its service's loss only when the service dies, not on unbind.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /** The phone's calendar, with no events until a test puts its own provider in its place. */
    public static final class EmptyCalendar extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] projection, String s, String[] a, String o) { return new MatrixCursor(projection); }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Starts the app from its MAIN/LAUNCHER intent and lets the first two seconds pass. */
    public static AppHost launch() {
        AppHost host = new AppHost();
        Intent intent = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        host.open(intent);
        host.advance(2000);
        return host;
    }

    public Activity current() {
        return controller.get();
    }

    /** Shows the activity that the intent names, pausing and stopping the one shown before. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        ActivityController<? extends Activity> previous = controller;
        if (previous != null && !previous.get().isFinishing()) {
            previous.pause();
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            controller = Robolectric.buildActivity(cls, intent).create();
            serveServices();
            controller.start().postCreate(null).resume().visible();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity class missing: " + intent.getComponent().getClassName(), e);
        }
        if (previous != null) {
            if (previous.get().isFinishing()) {
                previous.stop().destroy();
            } else {
                previous.stop();
            }
        }
        settle();
        return current();
    }

    /** Closes the shown activity as Back would, and shows the one under it again. */
    public void back(ActivityController<? extends Activity> under) {
        controller.get().finish();
        controller.pause();
        under.restart().start().resume();
        controller.stop().destroy();
        controller = under;
        settle();
    }

    /** Runs posted work, serves services and follows activity starts until nothing is left. */
    public void settle() {
        for (int round = 0; round < 20; round++) {
            serveServices();
            ShadowLooper.idleMainLooper();
            serveServices();
            Intent next = shadowOf(current()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                return;
            }
            open(next);
            return;
        }
    }

    /** Creates each started service once and registers its binder for bindings. */
    public void serveServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service(intent);
        }
    }

    /** The service that the intent names, created (and its binder registered) on first use. */
    @SuppressWarnings("unchecked")
    public Service service(Intent intent) {
        String name = intent.getComponent().getClassName();
        Service service = services.get(name);
        if (service == null) {
            try {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("service class missing: " + name, e);
            }
            services.put(name, service);
            IBinder binder = service.onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent().setComponent(intent.getComponent()), new ComponentName(app, name), binder);
        }
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    /** Android stopping the app's services. */
    public void close() {
        services.values().forEach(Service::onDestroy);
    }

    /** Lets delayed main-thread work due within the given time run. */
    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle();
    }
}
