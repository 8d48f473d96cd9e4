/*
 * Ends the background check-in: takes the first place from the one-result search and posts the
 * localized checked-in message there, with the result going to the caller's callback. An empty
 * result or any exception is reported through errorCallback when it is set.
 */
package hk.teldato.facebook;

import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONArray;

import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.model.SWPreferences;

final class NearbySearchCallback implements Request.Callback
{
	final LocationSessionCallback sessionCallback;
	
	NearbySearchCallback(LocationSessionCallback sessionCallback)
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
				String placeId = datas.getJSONObject(0).getString("id");
				String message = SWPreferences.appContext.getString(StringResources.msg_checked_in);
				
				FacebookManager.checkIn(message, placeId, this.sessionCallback.callback);
			}
			else if (this.sessionCallback.errorCallback != null)
			{
				this.sessionCallback.errorCallback.onMessage(SWPreferences.appContext.getString(StringResources.msg_no_nearby_place));
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			
			if (this.sessionCallback.errorCallback != null)
			{
				// Passes the exception's own text, which can be null for exceptions created
				// without a message.
				this.sessionCallback.errorCallback.onMessage(exception.getLocalizedMessage());
			}
		}
		
		return;
	}
}
