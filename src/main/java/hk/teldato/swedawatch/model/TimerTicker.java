package hk.teldato.swedawatch.model;

import android.os.Handler;
import android.os.Looper;

import hk.teldato.swedawatch.database.model.Alarm;

/**
 * Hands a running timer's time left to one listener on the main thread about every second.
 */
public final class TimerTicker implements Runnable {

	private static TimerTicker instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private Alarm alarm;
	private TimerListener listener;

	public static synchronized TimerTicker getInstance() {
		if (instance == null) {
			instance = new TimerTicker();
		}
		return instance;
	}

	public void start(Alarm alarm, TimerListener listener) {
		stop();
		this.alarm = alarm;
		this.listener = listener;
		run();
	}

	public void stop() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		// Posted first, so a listener that calls stop() ends the ticking.
		handler.postDelayed(this, 1000);
		// A repeating timer is moved on by SWAlarm in the database; its next round is read back.
		if (alarm.getTimeRemaining() <= 0) {
			alarm.reload();
		}
		listener.onTick(alarm.getTimeRemaining());
	}
}
