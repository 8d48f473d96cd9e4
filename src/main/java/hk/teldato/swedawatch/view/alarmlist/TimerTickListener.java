/*
 * Updates a TimerAlarmCell's time text on each tick, formatting any positive time left.
 */
package hk.teldato.swedawatch.view.alarmlist;

import hk.teldato.swedawatch.model.TimeFormatter;
import hk.teldato.swedawatch.model.TimerListener;

final class TimerTickListener implements TimerListener {

  TimerTickListener(TimerAlarmCell cell) {
    this.cell = cell;
  }
  
  @Override
  public final void onTick(long timeLeft) {
    if (timeLeft > 0) {
      cell.timeView.setText(TimeFormatter.formatDuration(timeLeft));
    } else {
      // At zero or below, repeat 0 stops the ticker and resets the text to the full duration,
      // while other repeat values leave both unchanged.
      if (cell.alarm.getRepeat() == 0) {
        cell.timer.stop();
        cell.timeView.setText(TimeFormatter.formatDuration(cell.alarm.getTimerTime()));
      }
    }

  }
  
  final TimerAlarmCell cell;

}
