package hk.teldato.swedawatch.database.model;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.StringResources;

/**
 * getIndex is the ordinal: IncomingCall 0, MissedCall 1. Inserting or reordering constants changes
 * the index of those after it.
 */
public enum CallAlertType implements AlertKind, AlertType{

	IncomingCall(StringResources.incomingcall,
                 DrawableResources.alertlist_incoming_call),
	MissedCall(StringResources.missedcall,
               DrawableResources.alertlist_missed_call);

	private int titleRes;
    private int descriptionRes;
	
	/**
	 * The first argument is a string resource returned by getCode, the second a drawable returned
	 * by getLabel.
	 */
	private CallAlertType(int stringCallAlertIndex, int callAlertIconIndex) {
		this.titleRes = stringCallAlertIndex;
		this.descriptionRes = callAlertIconIndex;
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
        return AlertCategory.Call;
    }

    @Override
    public final int getIndex() {
        return this.ordinal();
    }
}
