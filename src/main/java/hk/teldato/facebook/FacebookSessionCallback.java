/*
 * Status callback for the polling session. When the session is open and holds both read_stream and
 * read_mailbox, it starts the three last-update polls for home, feed and inbox. Without both
 * permissions it logs and shows a short toast. A null or unopened session does nothing, so
 * intermediate states pass through quietly.
 */
package hk.teldato.facebook;

import android.util.Log;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.SessionState;

import hk.teldato.swedawatch.model.SWPreferences;

public final class FacebookSessionCallback implements Session.StatusCallback
{
	final FacebookManager manager;
	
	public FacebookSessionCallback(FacebookManager manager)
	{
		this.manager = manager;
		
		return;
	}
	
	@Override
	public final void call(Session session, SessionState sessionState, Exception exception)
	{
		if (session != null && session.isOpened())
		{
			boolean canRead = session.getPermissions().contains("read_stream") && session.getPermissions().contains("read_mailbox");
			
			if (canRead)
			{
				this.manager.fetchLastUpdateTime(session, RequestType.HOME);
				this.manager.fetchLastUpdateTime(session, RequestType.FEED);
				this.manager.fetchLastUpdateTime(session, RequestType.INBOX);
			}
			else
			{
				Log.e("FacebookManager", "FacebookManager call - : does not have required read permission");
				Toast.makeText(SWPreferences.appContext, "Facebook: does not have required read permission", Toast.LENGTH_SHORT).show();
			}
		}
		
		return;
	}
}
