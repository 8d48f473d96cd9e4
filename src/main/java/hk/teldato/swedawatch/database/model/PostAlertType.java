package hk.teldato.swedawatch.database.model;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.StringResources;

/**
 * Indices follow declaration order: Facebook 0, Twitter 1, Instagram 2. Reordering or inserting
 * constants changes them.
 */
public enum PostAlertType implements AlertKind, AlertType {

	Facebook(StringResources.facebook,
             DrawableResources.alertlist_facebook),
	Twitter(StringResources.twitter,
            DrawableResources.alertlist_twitter),
    Instagram(StringResources.instagram,
              DrawableResources.alertlist_instagram);

    private int titleRes;
    private int descriptionRes;

	/**
	 * The first argument is a string resource returned by getCode, the second a drawable returned
	 * by getLabel.
	 */
	private PostAlertType(int stringSNSIndex, int snsAlertIconIndex) {
		this.titleRes = stringSNSIndex;
		this.descriptionRes = snsAlertIconIndex;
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
        return AlertCategory.Post;
    }

    @Override
    public final int getIndex() {
        return this.ordinal();
    }
}
