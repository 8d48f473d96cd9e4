/*
 * Alert record kept in the alert table. insert stores one row for an AlertType, stamped with the
 * current time. The finders read rows back through AlertRowMapper, ordered by date or by type and
 * then date. getKind turns the stored indexes back into a constant.
 */
package hk.teldato.swedawatch.database.model;

import java.util.Calendar;
import java.util.List;

public class Alert extends _Alert implements Record {

	private static CursorMapper factory = new AlertRowMapper();
	private ContentValuesProvider valuesBuilder = new AlertValuesBuilder(this);

	Alert() {}

	private Alert(int subType, int type, Calendar date) {
		this.id = 0;
		this.subType = subType;
		this.type = type;
		this.date = date;
	}

	public static List<Alert> findAll() {
		return ModelStore.query("alert", factory, "date DESC");
	}
	
	public static void insert(AlertType type) {
		Alert alert = new Alert(type.getIndex(), type.getCategory().ordinal(), Calendar.getInstance());
		ModelStore.save("alert", alert, alert.valuesBuilder);
	}

	public AlertKind getKind() {
		// type selects the category, whose model class must be an enum with constants that
		// implement AlertKind; subType indexes those constants.
		return (AlertKind) AlertCategory.getValues()[this.type].modelClass.getEnumConstants()[this.subType];
	}

	public static List<Alert> findAllByType() {
		return ModelStore.query("alert", factory, "alert_type ASC, date DESC");
	}

	public static void deleteAll() {
		ModelStore.deleteAll("alert");
	}
}
