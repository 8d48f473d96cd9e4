/*
 * Recreates _Pin objects from a Parcel and allocates arrays whose element type is _Pin, as
 * Parcelable.Creator requires.
 */
package hk.teldato.swedawatch.database.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable.Creator for {@link _Pin} */
final class PinCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) { return new _Pin(source); }

	@Override
	public final Object[] newArray(int size) {
		return new _Pin[size];
	}
}
