/*
 * Flattens a Pin into the column values that ModelStore.save writes, storing the date as whole
 * Unix seconds.
 */
package hk.teldato.swedawatch.database.model;

import android.content.ContentValues;

final class PinContentValues implements ContentValuesProvider {

    private final Pin pin;

    PinContentValues(Pin pin) {
        this.pin = pin;
    }

    @Override
    public ContentValues toContentValues() {

        ContentValues contentValues = new ContentValues();

        // The id is not put here, because ModelStore.save matches the row by the Pin's id; a null
        // date is written as -1 and milliseconds are dropped, so 90,500 ms becomes 90.
        contentValues.put("name", pin.name);

        // unix time
        contentValues.put("date_create", pin.date == null ? -1 : pin.date.getTimeInMillis() / 1000);
        contentValues.put("latitude", pin.getLatitude());
        contentValues.put("longitude", pin.getLongitude());

        return contentValues;
    }
}
