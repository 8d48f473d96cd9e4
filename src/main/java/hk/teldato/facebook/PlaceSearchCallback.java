/*
 * Shows the outcome of the interactive place search. A non-empty result opens the place list
 * dialog over the activity, and canceling that dialog finishes the activity. An empty result shows
 * a no-nearby-place alert whose button also closes the screen.
 */
package hk.teldato.facebook;

import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONArray;

import hk.teldato.swedawatch.StringResources;

final class PlaceSearchCallback implements Request.Callback
{
	final CheckInSessionCallback sessionCallback;
	
	PlaceSearchCallback(CheckInSessionCallback sessionCallback)
	{
		this.sessionCallback = sessionCallback;
		
		return;
	}
	
	@Override
	public final void onCompleted(Response response)
	{
		try
		{
			JSONArray datas = response.getGraphObject().getInnerJSONObject().getJSONArray("data");
			
			if (datas.length() > 0)
			{
				// The activity serves as both the dialog's owner and its Context.
				new PlaceListDialog(this.sessionCallback.activity, this.sessionCallback.activity, datas, new SearchCancelListener(this)).show();
			}
			else
			{
				this.sessionCallback.activity.showAlert(this.sessionCallback.activity.getString(StringResources.msg_no_nearby_place), new SearchDismissListener(this));
			}
		}
		catch (Exception exception)
		{
			// A failed request (no graph object) or a malformed payload is only logged, and no
			// dialog appears.
			exception.printStackTrace();
		}
		
		return;
	}
}
