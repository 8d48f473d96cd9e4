/*
 * Social feed alerts for Facebook, Twitter and Instagram, each holding a title string resource and
 * an icon drawable resource and reporting the Post category.
 */
package hk.teldato.swedawatch.database.model;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.StringResources;

public enum PostAlertType implements AlertKind, AlertType {

	Facebook(StringResources.facebook,
             DrawableResources.alertlist_facebook),
	Twitter(StringResources.twitter,
            DrawableResources.alertlist_twitter),
    Instagram(StringResources.instagram,
              DrawableResources.alertlist_instagram);

    private int titleRes;
    private int iconRes;

	/**
	 * The first argument is a string resource returned by getTitle, the second a drawable returned
	 * by getIcon.
	 */
	private PostAlertType(int titleRes, int iconRes) {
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
        return AlertCategory.Post;
    }

    /**
     * The index is the declaration order: Facebook 0, Twitter 1 and Instagram 2; adding a constant
     * between them shifts the later ones.
     */
    @Override
    public final int getIndex() {
        return this.ordinal();
    }
}
