/*
 * A single-constant set of chat alerts: SMS carries a title string and an icon drawable, reports
 * the Chat category, and uses its ordinal as its index.
 */
package hk.teldato.swedawatch.database.model;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.StringResources;

public enum ChatAlertType implements AlertKind, AlertType {

	SMS(StringResources.sms, DrawableResources.alertlist_sms);

	private int titleRes;
    private int iconRes;

	/**
	 * Stores a string resource for getTitle and a drawable for getIcon.
	 */
	private ChatAlertType(int titleRes, int iconRes) {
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
        return AlertCategory.Chat;
    }

    /**
     * With SMS as the only constant, this returns 0.
     */
    @Override
    public final int getIndex() {
        return this.ordinal();
    }
}
