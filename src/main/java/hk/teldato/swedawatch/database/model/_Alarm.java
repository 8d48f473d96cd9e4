/*
 * Plain alarm fields that can travel in a Parcel. writeToParcel and the Parcel constructor must
 * use the same field order: id, name, type, creation time, enabled, repeat, timer duration, alarm
 * time. Times travel as whole seconds, with -1 for null, so sub-second precision is lost across a
 * parcel.
 */
package hk.teldato.swedawatch.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class _Alarm implements Parcelable  {

	/**
	 * The creator Android uses to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<_Alarm> CREATOR = new AlarmCreator();

	protected int id;
	protected String name;
	protected int type;
	protected Calendar dateCreated;
	protected boolean enabled;
	protected int repeat;
	protected long timerTime;
	protected Calendar alarmTime;

	_Alarm() {}

	protected _Alarm(Parcel parcel) {
		this.id = parcel.readInt();
		this.name = parcel.readString();
		this.type = parcel.readInt();
		this.dateCreated = readCalendar(parcel);
		this.enabled = parcel.readInt() == 1;
		this.repeat = parcel.readInt();
		this.timerTime = parcel.readLong();
		this.alarmTime = readCalendar(parcel);
	}

	// Times are parcelled as seconds, -1 standing for no value
	private static Calendar readCalendar(Parcel parcel) {
		Calendar calendar = null;
		Long timestamp = parcel.readLong();
		if (timestamp != -1) {
			calendar = Calendar.getInstance();
		}
		if (calendar != null) {
			calendar.setTimeInMillis(timestamp * 1000);
		}
		return calendar;
    }
	
	public void setId(int id) {
		this.id = id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getRepeat() {
		return repeat;
	}

	public long getTimerTime() {
		return timerTime;
	}

	public Calendar getAlarmTime() {
		return alarmTime;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeInt(type);
		// Must match readCalendar: whole seconds, or -1 when absent. For example, 2500 ms is
		// written as 2.
		dest.writeLong(dateCreated != null ? dateCreated.getTimeInMillis() / 1000 : -1);
		dest.writeInt(enabled ? 1 : 0);
		dest.writeInt(repeat);
		dest.writeLong(timerTime);
		dest.writeLong(alarmTime != null ? alarmTime.getTimeInMillis() / 1000 : -1);
	}
}
