/*
 * Shows a dialog titled with the check-in string, holding the message from FacebookManager, on the
 * activity kept by the parent session callback.
 */
package hk.teldato.swedawatch.buttons;

import hk.teldato.facebook.MessageCallback;
import hk.teldato.swedawatch.StringResources;

final class CheckInErrorCallback implements MessageCallback {
	
	final FacebookSessionCallback parent;
	
	CheckInErrorCallback(FacebookSessionCallback parent) {
		this.parent=parent;
		
	}
	
	@Override
	public final void onMessage(String message) {
	
		UiHelper.showMessageDialog(parent.activity,parent.activity.getString(StringResources.checkin),message);
	}
	
}
