package hk.teldato.swedawatch.database.model;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.StringResources;

/**
 * With a single constant, getIndex always returns 0 here.
 */
public enum ChatAlertType implements AlertKind, AlertType {

	SMS(StringResources.sms, DrawableResources.alertlist_sms);

	private int titleRes;
    private int descriptionRes;

	/**
	 * Stores a string resource for getCode and a drawable for getLabel.
	 */
	private ChatAlertType(int stringSmsAlertIndex, int smsAlertIconIndex) {
		this.titleRes = stringSmsAlertIndex;
		this.descriptionRes = smsAlertIconIndex;
	}
	
	@Override
	public final int getCode() {
		return titleRes;
	}

	@Override
	public final int getLabel() {
		return descriptionRes;
	}

    @Override
    public final AlertCategory getCategory() {
        return AlertCategory.Chat;
    }

    @Override
    public final int getIndex() {
        return this.ordinal();
    }
}
