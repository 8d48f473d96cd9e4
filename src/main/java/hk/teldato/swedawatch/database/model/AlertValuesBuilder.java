/*
 * Maps an Alert to the alert table's columns: the two indexes as they are, and the date as whole
 * seconds, or -1 when the date is null.
 */
package hk.teldato.swedawatch.database.model;

import android.content.ContentValues;

final class AlertValuesBuilder implements ContentValuesProvider {

	final Alert alert;

	AlertValuesBuilder(Alert alert) {
		this.alert = alert;
	}

	@Override
	final public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("alert_sub_type", alert.getSubType());
		values.put("alert_type", alert.getType());
		values.put("date", alert.getDate() == null ? -1 : alert.getDate().getTimeInMillis() / 1000);
		return values;
	}
}
