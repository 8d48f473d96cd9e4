/*
 * A fixed set of call alerts, each pairing a string resource for its title with a drawable
 * resource for its icon; every constant reports the Call category and uses its ordinal as its
 * index.
 */
package hk.teldato.swedawatch.database.model;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.StringResources;

public enum CallAlertType implements AlertKind, AlertType{

	IncomingCall(StringResources.incomingcall,
                 DrawableResources.alertlist_incoming_call),
	MissedCall(StringResources.missedcall,
               DrawableResources.alertlist_missed_call);

	private int titleRes;
    private int iconRes;
	
	/**
	 * The first argument is a string resource returned by getTitle, the second a drawable returned
	 * by getIcon.
	 */
	private CallAlertType(int titleRes, int iconRes) {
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
        return AlertCategory.Call;
    }

    /**
     * The index is the declaration position, so IncomingCall is 0 and MissedCall is 1; inserting
     * or reordering constants shifts these values.
     */
    @Override
    public final int getIndex() {
        return this.ordinal();
    }
}
