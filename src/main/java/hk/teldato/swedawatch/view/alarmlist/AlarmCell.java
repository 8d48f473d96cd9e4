/*
 * Forms the shared frame of alarm-list rows. The constructor inflates the common layout, shows the
 * alarm type's label in the letter view, and asks the subclass for a content view that fills the
 * content container. setStyle later swaps the backgrounds of those two areas.
 */
package hk.teldato.swedawatch.view.alarmlist;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.database.model.Alarm;

/**
 * Base class of the alarm list's cells. Subclasses
 * supply the content view for their alarm type.
 *
 */
public abstract class AlarmCell extends RelativeLayout {

  protected Alarm alarm;
  protected Context context;
  
  private TextView letterView;
  private FrameLayout container;

  public AlarmCell(Context context, Alarm alarm) {
    super(context);
    this.context = context;
    this.alarm = alarm;
    View.inflate(context, LayoutResources.cell_alarm_list, this);
    
    letterView = (TextView)findViewById(IdResources.Text_LetterForAlarmType);
    letterView.setText(alarm.getType().label);
    
    container = (FrameLayout)findViewById(IdResources.Container_AlarmContent);
    // createContentView runs inside this super constructor, before any subclass field
    // initializers. Implementations can rely only on alarm and context, and a subclass field they
    // assign survives only if it has no initializer.
    View contentView = createContentView();
    container.addView(contentView, new FrameLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

  }
  
  protected abstract View createContentView();
  
  public void setStyle(AlarmCellStyle style) {
    letterView.setBackgroundResource(style.getLetterBackground());
    container.setBackgroundResource(style.getContentBackground());
  }
}
