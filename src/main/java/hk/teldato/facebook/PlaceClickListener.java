/*
 * Row click handler in the place list. It records the row's place id in the activity, shows the
 * check-in button, marks the row as selected in the adapter, and redraws the list so the highlight
 * moves to this row.
 */
package hk.teldato.facebook;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

final class PlaceClickListener implements View.OnClickListener
{
	final PlaceListAdapter adapter;
	
	final JSONObject place;
	final int position;
	
	PlaceClickListener(PlaceListAdapter adapter, JSONObject place, int position)
	{
		this.adapter = adapter;
		this.place = place;
		this.position = position;
		
		return;
	}
	
	@Override
	public final void onClick(View v)
	{
		try
		{
			this.adapter.dialog.activity.checkInButton.setVisibility(View.VISIBLE);
			this.adapter.dialog.activity.selectedPlaceId = this.place.getString("id");
			this.adapter.selectedPosition = this.position;
			this.adapter.notifyDataSetChanged();
		}
		catch (JSONException exception)
		{
			exception.printStackTrace();
		}
		
		return;
	}
}
