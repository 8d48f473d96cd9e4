/*
 * Handles one last-update poll. It reads updated_time from the first item in the response's data
 * array and compares it with the time stored under lastUpdateKey. When the new time is later, it
 * stores the new string and sends a local broadcast with broadcastAction so listeners can refresh.
 */
package hk.teldato.facebook;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.model.SWPreferences;

final class FeedUpdateCallback implements Request.Callback
{
	final FacebookManager manager;
	final SimpleDateFormat dateFormat;
	final String lastUpdateKey;
	final String tag;
	final String broadcastAction;
	
	FeedUpdateCallback(FacebookManager manager, SimpleDateFormat dateFormat, String lastUpdateKey, String tag, String broadcastAction)
	{
		this.manager = manager;
		this.dateFormat = dateFormat;
		this.lastUpdateKey = lastUpdateKey;
		this.tag = tag;
		this.broadcastAction = broadcastAction;
		
		return;
	}
	
	@Override
	public final void onCompleted(Response response)
	{
		try
		{
			// An empty data array, a failed request with no graph object, or a missing field all
			// fall into the outer catch and show the access-error toast.
			JSONArray datas = response.getGraphObject().getInnerJSONObject().getJSONArray("data");
			JSONObject insideObject = datas.getJSONObject(0);
			String updateTime = insideObject.getString("updated_time");
			
			Calendar newTime = Calendar.getInstance();
			Calendar oldTime = Calendar.getInstance();
			
			try
			{
				newTime.setTime(this.dateFormat.parse(updateTime));
				// With nothing stored, the default makes the first real timestamp count as newer.
				// If the first parse throws, both Calendars keep their creation instants; newTime
				// was made first, so it is not after oldTime and nothing is saved or sent.
				oldTime.setTime(this.dateFormat.parse(SWPreferences.getInstance().getString(this.lastUpdateKey, "1990-01-01T00:00:00+0000")));
			}
			catch (ParseException exception)
			{
				exception.printStackTrace();
			}
			
			if (newTime.after(oldTime))
			{
				SWPreferences.getInstance().putString(this.lastUpdateKey, updateTime);
				
				LocalBroadcastManager.getInstance(SWPreferences.appContext).sendBroadcast(new Intent(this.broadcastAction));
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			
			Toast.makeText(SWPreferences.appContext, SWPreferences.appContext.getString(StringResources.msg_access_fb_error), Toast.LENGTH_SHORT).show();
		}
		
		return;
	}
}
