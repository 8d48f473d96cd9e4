package hk.teldato.swedawatch.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import hk.teldato.swedawatch.StringResources;

/**
 * The app's settings: one SharedPreferences store for every key, the application context and
 * the device services read through it. Members are static, so callers may use either the class
 * or the instance that getInstance() returns.
 */
public final class SWPreferences {

	private static final String PREFS_NAME = "SWPreferences";
	private static final String KEY_PAIRED_DEVICE = "SP_KEY_PAIREDDEVICE";
	/** Default alarm distance in metres, inside the 5..50 range of the proximity seek bar. */
	private static final float DEFAULT_PROXIMITY_DISTANCE = 20.0F;
	/** How long startGettingLocation waits for a fix before it reports none. */
	private static final long LOCATION_TIMEOUT_MS = 20000L;

	public static Context appContext;
	public static boolean initialised;

	private static SWPreferences instance;
	private static SharedPreferences store;
	private static Context storeContext;

	private SWPreferences() {
	}

	public static synchronized SWPreferences getInstance() {
		if (instance == null) {
			instance = new SWPreferences();
		}
		return instance;
	}

	private static synchronized SharedPreferences store() {
		if (store == null || storeContext != appContext) {
			store = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			storeContext = appContext;
			initialised = true;
		}
		return store;
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		return store().getBoolean(key, defaultValue);
	}

	public static void putBoolean(String key, boolean value) {
		store().edit().putBoolean(key, value).commit();
	}

	public static String getString(String key, String defaultValue) {
		return store().getString(key, defaultValue);
	}

	public static void putString(String key, String value) {
		store().edit().putString(key, value).commit();
	}

	public static long getLong(String key) {
		return store().getLong(key, 0L);
	}

	public static void putLong(String key, long value) {
		store().edit().putLong(key, value).commit();
	}

	public static float getFloat(String key) {
		return store().getFloat(key, DEFAULT_PROXIMITY_DISTANCE);
	}

	public static void putFloat(String key, float value) {
		store().edit().putFloat(key, value).commit();
	}

	public static String getPairedDevice() {
		return getString(KEY_PAIRED_DEVICE, null);
	}

	public static void setPairedDevice(String address) {
		if (address == null) {
			store().edit().remove(KEY_PAIRED_DEVICE).commit();
		} else {
			putString(KEY_PAIRED_DEVICE, address);
		}
	}

	/** The application's meta-data, or an empty bundle when the manifest gives none. */
	public static Bundle getMetaData() {
		try {
			ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(
					appContext.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				return info.metaData;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return new Bundle();
	}

	/** The font file under assets/fonts/. */
	public static String getFont() {
		return appContext.getString(StringResources.default_app_font);
	}

	/** The folder that photos and videos are saved in. */
	public static String getPhotoPath() {
		return appContext.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath();
	}

	public static boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Whether Google Play services, which the map needs, are available. */
	public static boolean checkPlayServices(Activity activity) {
		return GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
	}

	/**
	 * Asks LocationManager for one fix and hands it to the callback on the main thread, or null
	 * when no provider is on or no fix comes in time.
	 */
	public static void startGettingLocation(final LocationCallback callback) {
		final LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
		final Handler handler = new Handler(Looper.getMainLooper());
		String provider = null;
		if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			provider = LocationManager.GPS_PROVIDER;
		} else if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			provider = LocationManager.NETWORK_PROVIDER;
		}
		if (provider == null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onLocationReceived(null);
				}
			});
			return;
		}
		final LocationListener listener = new LocationListener() {
			boolean done;

			@Override
			public void onLocationChanged(Location location) {
				if (!done) {
					done = true;
					handler.removeCallbacksAndMessages(null);
					manager.removeUpdates(this);
					callback.onLocationReceived(location);
				}
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		};
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				manager.removeUpdates(listener);
				listener.onLocationChanged((Location) null);
			}
		}, LOCATION_TIMEOUT_MS);
		manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
	}
}
