/*
 * Map pin kept in the pin table. The public constructor names the pin after the current row count
 * and stamps it with the current time. save writes it through ModelStore, and the static methods
 * list, count or delete all rows.
 */
package hk.teldato.swedawatch.database.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Pin extends _Pin implements Record  {

	private static CursorMapper factory = new PinCursorMapper();
	private ContentValuesProvider valuesBuilder = new PinContentValues(this);

	Pin() {}

	public Pin(double latitude, double longitude) {
		// With 3 rows stored, the new pin is named "Pin 4". The count is taken here at
		// construction, not when the pin is saved.
		this.name =  "Pin " + (Pin.count() + 1); 
		this.date = Calendar.getInstance();
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public static List<Pin> findAll() {
		// A null order leaves the row order up to SQLite.
		return ModelStore.query("pin", factory, null);
	}

	public static int count() {
		return ModelStore.count("pin");
	}

	public static void deleteAll() {
		ModelStore.deleteAll("pin");
	}

	public void save() {
		ModelStore.save("pin", this, valuesBuilder);
	}

	public LatLng toLatLng() {
		return new LatLng(latitude, longitude);
	}
	
	public String getFormattedTime() {
		// HOUR is the 12-hour field (0-11) and 0 is shown as 12, so noon and midnight print as 12;
		// month names are always English.
		return String.format("%02d:%02d%s, %d %s %d",
			(this.date.get(Calendar.HOUR) + 11) % 12 + 1,
			this.date.get(Calendar.MINUTE),
			this.date.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM",
			this.date.get(Calendar.DAY_OF_MONTH),
			this.date.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US),
			this.date.get(Calendar.YEAR)
		);
	}
}
