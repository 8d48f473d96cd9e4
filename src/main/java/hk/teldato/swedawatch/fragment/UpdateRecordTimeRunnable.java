/*
 * Recording clock. The constructor shows the time layout and posts the first tick. Each tick shows
 * the elapsed seconds as hh:mm:ss, counts one more, and reposts itself a second later until
 * stopRecording sets stopped and removes pending ticks. Example: 3725 seconds shows 01:02:05.
 */
package hk.teldato.swedawatch.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

class UpdateRecordTimeRunnable
implements Runnable{
	final CameraFragment owner;
	long elapsedSeconds;
	boolean stopped;
	Handler handler;

	UpdateRecordTimeRunnable(final CameraFragment fragment, Handler handler)
	{
		super();
		this.owner = fragment;
		this.elapsedSeconds = 0L;
        this.stopped = false;
        fragment.recordTimeLayout.setVisibility(View.VISIBLE);
		this.handler = handler;
		handler.post(this);
	}

	@Override
	public void run()
	{
		TextView textview = this.owner.recordTimeText;
		long elapsed = this.elapsedSeconds;
		this.elapsedSeconds = elapsed + 1L;
		int hours = (int)(elapsed / 3600L);
		int minutes = (int)(elapsed / 60L % 60L);
		int seconds = (int)(elapsed % 60L);
		String formatedString = String.format("%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds));
		textview.setText(formatedString);
		if(!this.stopped)
		{
			this.handler.postDelayed(this, 1000L);
		}
	}
}
