/*
 * Screen that hosts the interactive check-in. On creation it reads a coordinate from its intent
 * and opens a publishing session. The callback chain then fills its message field, its button and
 * its selected place id through the place list dialog.
 */
package hk.teldato.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.android.gms.maps.model.LatLng;

import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.model.SocialManager;

public class FacebookCheckInActivity extends Activity
{
	/**
	 * Set by PlaceListDialog.onCreate, not by this activity, and read by the check-in button
	 * handler.
	 */
	EditText messageField;
	ImageButton checkInButton;
	/**
	 * Stays empty until a row in the place list is tapped.
	 */
	String selectedPlaceId = "";
	
	public final void showAlert(String message, DialogInterface.OnClickListener listener)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		
		alert.setTitle(message);
		alert.setNegativeButton(this.getString(StringResources.ok), listener);
		alert.create().show();
		
		return;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		SocialManager.getInstance().onActivityResult(requestCode, resultCode, data);
		
		return;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LatLng coordinate = getIntent().getParcelableExtra("FB_KEY_CHECK_IN_COORDINATE");
		
		FacebookManager.getInstance().openPublishSession(this, new CheckInSessionCallback(this, coordinate));
		
		return;
	}
}
