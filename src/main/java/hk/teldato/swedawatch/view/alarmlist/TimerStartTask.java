/*
 * Starts or stops the countdown for one TimerAlarmCell. While the timer runs, the ticker from
 * TimerTicker.getInstance is started with the cell's listener. Otherwise any ticker the cell holds
 * is stopped and the full duration is shown.
 */
package hk.teldato.swedawatch.view.alarmlist;

import hk.teldato.swedawatch.model.TimeFormatter;
import hk.teldato.swedawatch.model.TimerTicker;

final class TimerStartTask implements Runnable {
  
  final TimerAlarmCell cell;
  
  TimerStartTask(TimerAlarmCell cell) {
    this.cell = cell;
  }

  @Override
  public final void run() {
    if (cell.alarm.isTimerRunning()) {
      cell.timer = TimerTicker.getInstance();
      cell.timer.start(cell.alarm, cell.tickListener);
    } else {
      if (cell.timer != null) {
        cell.timer.stop();
      }
      
      cell.timeView.setText(TimeFormatter.formatDuration(cell.alarm.getTimerTime()));
    }
  }
}
