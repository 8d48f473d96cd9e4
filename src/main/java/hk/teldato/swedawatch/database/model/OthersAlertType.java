/*
 * Alerts that fit no other category, such as out of range, pin added, find watch and find phone;
 * each keeps a title string and an icon drawable resource, reports the Others category, and uses
 * its ordinal as its index.
 */
package hk.teldato.swedawatch.database.model;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.StringResources;

public enum OthersAlertType implements AlertKind, AlertType{

	OutOfRange(StringResources.outofrange,
               DrawableResources.alertlist_proximity),
	DropPin(StringResources.pinadded,
            DrawableResources.alertlist_pin),
	FindWatch(StringResources.findwatch,
              DrawableResources.alertlist_watch),
    FindPhone(StringResources.findphone,
              DrawableResources.alertlist_phone);

    private int titleRes;
    private int iconRes;
	
	/**
	 * iconRes holds a drawable and is what getIcon returns.
	 */
	private OthersAlertType(int titleRes, int iconRes) {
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
        return AlertCategory.Others;
    }

    /**
     * The index follows declaration order, from OutOfRange at 0 through to FindPhone at 3.
     */
    @Override
    public final int getIndex() {
        return this.ordinal();
    }
}
