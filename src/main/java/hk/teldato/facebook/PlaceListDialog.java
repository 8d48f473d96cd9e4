/*
 * Cancelable dialog listing the searched places, with a message field and a check-in button. On
 * creation it inflates its layout and stores the field and button on the activity, where
 * CheckInClickListener and PlaceClickListener read them. It then binds a PlaceListAdapter to the
 * places. Canceling goes to the listener passed in.
 */
package hk.teldato.facebook;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import org.json.JSONArray;

import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;

final class PlaceListDialog extends Dialog
{
	final FacebookCheckInActivity activity;
	JSONArray places;
	
	protected PlaceListDialog(FacebookCheckInActivity activity, Context context, JSONArray places, DialogInterface.OnCancelListener cancelListener)
	{
		// true makes the dialog cancelable, for example with the back key, which then calls
		// cancelListener.
		super(context, true, cancelListener);
		
		this.activity = activity;
		this.places = places;
		
		return;
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(LayoutResources.dialog_facebook_checkin);
		this.activity.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		
		this.activity.messageField = (EditText) this.findViewById(IdResources.Text_Message);
		this.activity.messageField.setText(StringResources.msg_check_in);
		this.activity.checkInButton = (ImageButton) this.findViewById(IdResources.Button_CheckIn);
		this.activity.checkInButton.setOnClickListener(new CheckInClickListener(this));
		
		ListView placeListView = (ListView) this.findViewById(IdResources.PlaceList);
		placeListView.setAdapter(new PlaceListAdapter(this, this.places));
		
		return;
	}
}
