/*
 * Rebuilds _Alarm objects from a Parcel and allocates typed _Alarm arrays, as the
 * Parcelable.Creator contract requires.
 */
package hk.teldato.swedawatch.database.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AlarmCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		return new _Alarm(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new _Alarm[size];
	}
}
