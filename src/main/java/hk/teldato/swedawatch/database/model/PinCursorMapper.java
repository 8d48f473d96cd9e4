/*
 * Rebuilds a Pin from the cursor's current row, turning stored Unix seconds back into a Calendar;
 * the id is not read here, because ModelStore.query sets it afterwards.
 */
package hk.teldato.swedawatch.database.model;

import android.database.Cursor;

import java.util.Calendar;

final class PinCursorMapper implements CursorMapper {

    @Override
    public final Record fromCursor(Cursor cursor) {

        Pin pin = new Pin();

        pin.name = cursor.getString(cursor.getColumnIndex("name"));

        Calendar calendar = Calendar.getInstance();
        long seconds = cursor.getLong(cursor.getColumnIndex("date_create"));
        // A stored -1 or 0 leaves the calendar at the current time; a stored 90 seconds becomes
        // 90,000 ms.
        if (seconds > 0) {
            calendar.setTimeInMillis(seconds * 1000);
        }
        pin.date = calendar;

        pin.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
        pin.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));

        return pin;
    }
}
