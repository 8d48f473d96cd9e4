/*
 * Plain alert fields that can travel in a Parcel, in the order id, sub-type, type, date. The date
 * goes as whole seconds, with -1 meaning null, and comes back as a new Calendar.
 */
package hk.teldato.swedawatch.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class _Alert implements Parcelable {

	public static final Parcelable.Creator<_Alert> CREATOR = new AlertCreator();

	protected int id;
	protected int subType;
	protected int type;
	protected Calendar date;

	public _Alert() {}

	protected _Alert(Parcel parcel) {
		this.id = parcel.readInt();
		this.subType = parcel.readInt();
		this.type = parcel.readInt();
		// Same decoding as the alarm's readCalendar: -1 gives null, and any other value is seconds
		// multiplied by 1000.
		Calendar calendar = null;
		Long timestamp = parcel.readLong();
		if (timestamp != -1) {
			calendar = Calendar.getInstance();
		}
		if (calendar != null) {
			calendar.setTimeInMillis(timestamp * 1000);
		}
		this.date = calendar;
	}

	public void setSubType(int subType) {
		this.subType = subType;
	}

	public void setDate(Calendar date) {
		this.date = date;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getSubType() {
		return subType;
	}
	
	public int getType() {
		return type;
	}	
	
	public Calendar getDate() {
		return date;
	}

	public int getId() {
		return this.id;
	}

	/**
	 * The order must match the Parcel constructor, or fields would be read into the wrong slots.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(subType);
		dest.writeInt(type);
		dest.writeLong(date != null ? date.getTimeInMillis() / 1000 : -1);
	}
}
