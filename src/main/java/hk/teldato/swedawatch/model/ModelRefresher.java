/*
 * A Runnable that, when run, asks its SocialManager to post its pending updates.
 */
package hk.teldato.swedawatch.model;

final class ModelRefresher implements Runnable {

	final SocialManager model;
	
	ModelRefresher(SocialManager model) {
		this.model = model;
	}
	
	@Override
	public final void run() {
		model.postPendingUpdates();
	}
}
