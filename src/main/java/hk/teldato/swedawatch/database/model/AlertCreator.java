/*
 * Turns a Parcel back into an _Alert and allocates _Alert arrays, so callers of newArray get a
 * properly typed array.
 */
package hk.teldato.swedawatch.database.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable.Creator for {@link _Alert} */
final class AlertCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) { return new _Alert(source); }

	@Override
	public final Object[] newArray(int size) {
		return new _Alert[size];
	}
}
