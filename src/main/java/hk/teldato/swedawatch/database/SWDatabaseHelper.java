/*
 * Opens the SQLite database "sweda_watch" at schema version 2 and creates the alarm, alert and pin
 * tables. An upgrade from a version below 2 adds the pin name and date_create columns.
 */
package hk.teldato.swedawatch.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SWDatabaseHelper extends SQLiteOpenHelper {

	public SWDatabaseHelper(Context context) {
		// Raising this version number is what makes onUpgrade run on existing databases.
		super(context, "sweda_watch", null, 2);
	}

	@Override
	final public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE alarm(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,type INTEGER,date_create INTEGER,enabled INTEGER,repeat INTEGER,timer_time INTEGER,alarm_time INTEGER)");
		db.execSQL("CREATE TABLE alert(id INTEGER PRIMARY KEY AUTOINCREMENT,alert_sub_type INTEGER,alert_type INTEGER,date INTEGER)");
		db.execSQL("CREATE TABLE pin(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,date_create INTEGER,latitude DOUBLE,longitude DOUBLE)");
	}

	@Override
	final public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion == newVersion) {
			// When the versions are equal, all three tables are dropped and rebuilt, which
			// discards every stored row.
			db.execSQL("DROP TABLE IF EXISTS alarm");
			db.execSQL("DROP TABLE IF EXISTS alert");
			db.execSQL("DROP TABLE IF EXISTS pin");
			onCreate(db);
		} else if (oldVersion < 2) {
			// Each ALTER runs in its own try, so a failure on one, such as a column that already
			// exists, does not skip the other.
			try {
				db.execSQL("ALTER TABLE pin ADD COLUMN name TEXT");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				db.execSQL("ALTER TABLE pin ADD COLUMN date_create INTEGER");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
