/*
 * A fixed set of message-style alerts (mail, low battery, calendar, alarm), each storing a title
 * string resource and an icon drawable resource; all of them report the Message category.
 */
package hk.teldato.swedawatch.database.model;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.StringResources;

public enum MessageAlertType implements AlertKind, AlertType {
	
	Mail(StringResources.email,
         DrawableResources.alertlist_email),
	LowBattery(StringResources.lowbattery,
               DrawableResources.alertlist_battery),
	Calendar(StringResources.calendar,
             DrawableResources.alertlist_calendar),
    Alarm(StringResources.alarm,
          DrawableResources.alertlist_alarm);

    private int titleRes;
    private int iconRes;
	
	/**
	 * The first argument is a string resource returned by getTitle, the second a drawable returned
	 * by getIcon.
	 */
	private MessageAlertType(int titleRes, int iconRes) {
		this.titleRes = titleRes;
		this.iconRes = iconRes;
	}
	
	@Override
	public final int getTitle() {
		return titleRes;
	}

	@Override
	public final int getIcon() {
		return iconRes;
	}

    @Override
    public final AlertCategory getCategory() {
        return AlertCategory.Message;
    }

    /**
     * Returns the declaration position: Mail 0, LowBattery 1, Calendar 2 and Alarm 3, so any
     * reordering of the constants changes these values.
     */
    @Override
    public final int getIndex() {
        return this.ordinal();
    }
}
