/*
 * Adapter for the place list. It draws each JSON place as a row with its name and category and
 * attaches a PlaceClickListener to each row. The row at selectedPosition is shaded light grey and
 * the rest are white.
 */
package hk.teldato.facebook;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;

final class PlaceListAdapter extends BaseAdapter
{
	final PlaceListDialog dialog;
	JSONArray places;
	/**
	 * -1 means no row is selected, so every row starts white; PlaceClickListener changes it.
	 */
	int selectedPosition;
	
	PlaceListAdapter(PlaceListDialog dialog, JSONArray places)
	{
		this.selectedPosition = -1;
		this.dialog = dialog;
		this.places = places;
		
		return;
	}
	
	@Override
	public final int getCount()
	{
		return this.places.length();
	}
	
	@Override
	public final Object getItem(int position)
	{
		return null;
	}
	
	@Override
	public final long getItemId(int position)
	{
		return 0;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// Recycled rows keep their old contents; the background is always reset below, while the
		// text and click listener are reset only when the place parses.
		View rowView = convertView;
		
		if (rowView == null)
		{
    	LayoutInflater inflater = this.dialog.getLayoutInflater();
    	
    	rowView = inflater.inflate(LayoutResources.cell_facebook_checkin_place, null);
		}
		
    TextView place = (TextView) rowView.findViewById(IdResources.Text_Place);
    TextView category = (TextView) rowView.findViewById(IdResources.Text_Category);
    
    try
    {
    	JSONObject placeObject = this.places.getJSONObject(position);
    	
    	place.setText(placeObject.getString("name"));
    	category.setText(placeObject.getString("category"));
    	rowView.setOnClickListener(new PlaceClickListener(this, placeObject, position));
		}
    catch (JSONException exception)
    {
    	exception.printStackTrace();
		}
    
    // E.g. with selectedPosition 2, rows 0, 1 and 3 are white and row 2 is light grey.
    if (position != this.selectedPosition)
    {
    	rowView.setBackgroundColor(Color.WHITE);
    }
    else
    {
    	rowView.setBackgroundColor(Color.LTGRAY);
    }
    
    return rowView;
	}
}
