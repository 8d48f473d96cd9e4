/*
 * Exercises the model classes against Robolectric's SQLite: saving, counting, listing and deleting
 * pins, ordering alerts by date or by category, saving and reloading alarms, and opening a
 * database left at schema version 1.
 */
package hk.teldato.swedawatch.database.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import hk.teldato.swedawatch.model.SWPreferences;
import java.util.Calendar;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseRoundTripTest {

    @Before
    public void setUp() {
        // Set before each test so the models and the version-one test have an application context
        // to use.
        SWPreferences.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void pinsAreSavedCountedAndDeleted() {
        new Pin(22.3, 114.2).save();
        new Pin(22.4, 114.1).save();
        assertEquals(2, Pin.count());
        List<Pin> pins = Pin.findAll();
        // The second pin must get the default name "Pin 2" and keep its latitude.
        assertEquals("Pin 2", pins.get(1).name);
        assertEquals(22.4, pins.get(1).toLatLng().latitude, 1e-9);
        Pin.deleteAll();
        assertEquals(0, Pin.count());
    }

    @Test
    public void alertsComeNewestFirstOrGroupedByCategory() throws Exception {
        Alert.insert(OthersAlertType.DropPin);
        // Keeps the inserts more than a second apart so their dates give a definite order.
        Thread.sleep(1100);
        Alert.insert(CallAlertType.MissedCall);
        List<Alert> byDate = Alert.findAll();
        assertEquals(CallAlertType.MissedCall, byDate.get(0).getKind());
        assertEquals(OthersAlertType.DropPin, byDate.get(1).getKind());
        Thread.sleep(1100);
        Alert.insert(OthersAlertType.FindWatch);
        List<Alert> byType = Alert.findAllByType();
        // By category the call comes first, then the two Others alerts, newest first.
        assertEquals(CallAlertType.MissedCall, byType.get(0).getKind());
        assertEquals(OthersAlertType.FindWatch, byType.get(1).getKind());
        assertEquals(OthersAlertType.DropPin, byType.get(2).getKind());
    }

    @Test
    public void alarmsAreSavedFoundAndReloaded() {
        Alarm alarm = Alarm.createDefault();
        Calendar time = Calendar.getInstance();
        time.add(Calendar.HOUR, 1);
        alarm.setSchedule("Dentist", true, time);
        Alarm stored = Alarm.findById(alarm.getId());
        assertEquals("Dentist", stored.getName());
        assertEquals(AlarmType.Schedule, stored.getType());
        // Changed through a second instance; reload must bring the first up to date, with 180000
        // ms being three minutes.
        stored.setTimer("Tea", false, 180000);
        alarm.reload();
        assertEquals("Tea", alarm.getName());
        assertEquals(AlarmType.Timer, alarm.getType());
        assertEquals(180000, alarm.getTimerTime());
        // An id with no row gives null rather than an exception.
        assertNull(Alarm.findById(alarm.getId() + 100));
    }

    @Test
    public void versionOneDatabaseGainsThePinNameAndDate() {
        // Uses the same database name the models open, so their next use upgrades this version-1
        // file instead of creating a new one.
        SQLiteDatabase old = SWPreferences.appContext.openOrCreateDatabase("sweda_watch", 0, null);
        old.execSQL("CREATE TABLE alarm(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,type INTEGER,date_create INTEGER,enabled INTEGER,repeat INTEGER,timer_time INTEGER,alarm_time INTEGER)");
        old.execSQL("CREATE TABLE alert(id INTEGER PRIMARY KEY AUTOINCREMENT,alert_sub_type INTEGER,alert_type INTEGER,date INTEGER)");
        old.execSQL("CREATE TABLE pin(id INTEGER PRIMARY KEY AUTOINCREMENT,latitude DOUBLE,longitude DOUBLE)");
        ContentValues values = new ContentValues();
        values.put("latitude", 1.5);
        values.put("longitude", 2.5);
        old.insert("pin", null, values);
        old.setVersion(1);
        old.close();

        // The first save after the old schema must upgrade it: the old pin keeps its coordinates
        // and the new one is named "Pin 2".
        new Pin(3.5, 4.5).save();
        assertEquals(2, Pin.count());
        assertEquals("Pin 2", Pin.findAll().get(1).name);
        assertEquals(1.5, Pin.findAll().get(0).latitude, 1e-9);
    }
}
