package hk.teldato.swedawatch.model;

/**
 * Receives the time left of a running timer from TimerTicker.
 */
public interface TimerListener {
	void onTick(long timeLeft);
}
