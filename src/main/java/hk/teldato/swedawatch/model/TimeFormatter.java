package hk.teldato.swedawatch.model;

public final class TimeFormatter {

	/**
	 * Minutes and seconds, e.g. 150000 gives "02:30". A part second counts as a whole one, and -1
	 * or any negative value gives "00:00".
	 */
	public static String formatDuration(long timeMs) {
		long seconds = (Math.max(timeMs, 0) + 999) / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
