/*
 * Plain pin fields that can travel in a Parcel, in the order id, name, date, latitude, longitude.
 * The date goes as whole seconds, with -1 for null.
 */
package hk.teldato.swedawatch.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class _Pin implements Parcelable {

	/**
	 * The creator Android uses to rebuild pins from a Parcel.
	 */
	public static final Parcelable.Creator<_Pin> CREATOR = new PinCreator();

	protected int id;
	protected String name;
	protected Calendar date;
	protected double latitude;
	protected double longitude;

	public _Pin() {}

	protected _Pin(Parcel parcel) {
		this.id = parcel.readInt();
		this.name = parcel.readString();
		// -1 decodes to a null date; any other value is seconds, so for example 60 becomes 60000
		// ms.
		Calendar calendar = null;
		Long timestamp = parcel.readLong();
		if (timestamp != -1) {
			calendar = Calendar.getInstance();
		}
		if (calendar != null) {
			calendar.setTimeInMillis(timestamp * 1000);
		}
		this.date = calendar;
		this.latitude = parcel.readDouble();
		this.longitude = parcel.readDouble();
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getName() {
		return this.name;
	}

	public double getLatitude() {
		return this.latitude;
	}
	
	public double getLongitude() {
		return this.longitude;
	}

	public int getId() {
		return this.id;
	}

	/**
	 * Writes in the same order the Parcel constructor reads; changing one without the other shifts
	 * every later field.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeLong(date != null ? date.getTimeInMillis() / 1000 : -1);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
	}
}
