/*
 * Builds a timer alarm row and keeps its countdown text updated. createContentView shows the
 * remaining time when the timer is running, or else the full timer duration. It shows the repeat
 * marker only when repeat equals 1. The constructor then posts a TimerStartTask, which later
 * connects the ticker to this cell's TimerTickListener.
 */
package hk.teldato.swedawatch.view.alarmlist;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.database.model.Alarm;
import hk.teldato.swedawatch.model.TimeFormatter;
import hk.teldato.swedawatch.model.TimerListener;
import hk.teldato.swedawatch.model.TimerTicker;

public final class TimerAlarmCell extends AlarmCell {

  public TimerAlarmCell(Context context, Alarm alarm) {
    super(context, alarm);
    
    post(new TimerStartTask(this));
  }

  @Override
  protected final View createContentView() {
    RelativeLayout contentLayout = (RelativeLayout)View.inflate(context, 
        LayoutResources.cell_alarm_list_timer, null);
    
    TextView nameText = (TextView)contentLayout.findViewById(IdResources.Text_Name);
    timeView = (TextView)contentLayout.findViewById(IdResources.Text_Time);
    
    TextView repeatText = (TextView)contentLayout.findViewById(IdResources.Text_Repeat);
    
    // Set TextView content using the information from alarm
    nameText.setText(alarm.getName());
    
    timeView.setText(alarm.isTimerRunning() ? alarm.getTimeRemainingText() :
      TimeFormatter.formatDuration(alarm.getTimerTime()));
    
    repeatText.setVisibility(alarm.getRepeat() == 1 ? View.VISIBLE : View.INVISIBLE);
    
    return contentLayout;
  }
  
  /**
   * Set by a field initializer, so it is still null while createContentView runs inside the super
   * constructor.
   */
  TimerListener tickListener = new TimerTickListener(this);
  /**
   * Assigned in createContentView, and it keeps that value because its declaration has no
   * initializer.
   */
  TextView timeView;
  TimerTicker timer;

}
