/*
 * Holds a detached copy of an alarm's editable fields. The time goes into a fresh Calendar, so
 * later changes to the source alarm's time do not reach the copy.
 */
package hk.teldato.swedawatch.database.model;

import java.util.Calendar;

public final class AlarmSnapshot {

	_Alarm data = new _Alarm();

	AlarmSnapshot(final _Alarm ref) {
		this.data.name = "" + ref.name;
		this.data.type = ref.type;
		this.data.enabled = ref.enabled;
		this.data.repeat = ref.repeat;
		this.data.timerTime = ref.timerTime;
		this.data.alarmTime = Calendar.getInstance();
		// A null time becomes the epoch, 0 ms.
		this.data.alarmTime.setTimeInMillis(ref.alarmTime == null ? 0 : ref.alarmTime.getTimeInMillis());
	}
}
