/*
 * Photo self-timer. The constructor shows the countdown text and posts the first tick. Each tick
 * shows the seconds left and reposts itself one second later until the count passes zero; then it
 * takes the picture and hides the text. Example: 2 shows 2, 1, 0, then shoots.
 */
package hk.teldato.swedawatch.fragment;

import android.os.Handler;
import android.view.View;

class CountDownTimerRunnable
implements Runnable{
	final CameraFragment owner;
	long secondsLeft;
	Handler handler;

	CountDownTimerRunnable(final CameraFragment fragment, Handler handler, long seconds)
	{
		super();
		this.owner = fragment;
        fragment.countDownText.setVisibility(View.VISIBLE);
        this.secondsLeft = seconds;
        this.handler = handler;
        handler.post(this);
	}

	@Override
	public void run()
	{
        this.owner.countDownText.setText("" + this.secondsLeft);
        this.secondsLeft = this.secondsLeft - 1L;
        if(this.secondsLeft >= 0L)
        {
            this.handler.postDelayed(this, 1000L);
        } else
        {
            // count down finished
            this.owner.takePicture();
            this.owner.countDownText.setVisibility(View.INVISIBLE);
        }
	}
}
