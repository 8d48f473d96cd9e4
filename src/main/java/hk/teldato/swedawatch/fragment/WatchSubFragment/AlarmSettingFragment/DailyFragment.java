/*
 * Daily alarm page that edits the alarm's time and repeat days, plus the name and enabled flag
 * kept on the editor. onCreate takes calendar and repeatDays from the alarm, and onCreateView
 * wires the name, time and save listeners. onResume fills the views, so the display is rebuilt
 * each time the page returns. The time and name dialogs write back through these fields and then
 * call updateTime or updateName.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment.AlarmSettingFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;

import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.database.model.Weekday;
import hk.teldato.swedawatch.view.AlarmSettingCell;
import hk.teldato.swedawatch.view.AlarmSettingWeekDayCell;

import java.util.Calendar;
import java.util.EnumSet;

public class DailyFragment extends AlarmContentFragment {
    Switch enableSwitch;
    AlarmSettingCell nameCell;
    AlarmSettingCell timeCell;
    AlarmSettingWeekDayCell repeatCell;

    /**
     * Edited time of day; the time dialog changes it, and the save listener reads HOUR_OF_DAY and
     * MINUTE from it.
     */
    Calendar calendar;
    EnumSet<Weekday> repeatDays;

    /**
     * Reads the name from the editor, not from the alarm, so an unsaved rename shows.
     */
    final void updateName(){
        nameCell.setContent(parentFragment.name);
    }

    final void updateTime(){
        // HOUR is the 12-hour field (0–11, shown as 12 for 0). For example, 14:05 shows as 02:05 and
        // 12:05 as 12:05, followed by the pm string.
        String s = String.format("%02d:%02d", (calendar.get(Calendar.HOUR) + 11) % 12 + 1, calendar.get(Calendar.MINUTE));
        s += calendar.get(Calendar.AM_PM) == Calendar.AM ? context.getString(StringResources.am) : context.getString(StringResources.pm);
        timeCell.setContent(s);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendar = alarm.getAlarmTime();
        repeatDays = alarm.getDays();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout ret = (RelativeLayout) inflater.inflate(LayoutResources.fragment_alarm_daily,null);
        enableSwitch = (Switch)ret.findViewById(IdResources.Switch_AlarmEnable);

        nameCell = (AlarmSettingCell) ret.findViewById(IdResources.Cell_Name);
        timeCell = (AlarmSettingCell) ret.findViewById(IdResources.Cell_Time);
        repeatCell = (AlarmSettingWeekDayCell)ret.findViewById(IdResources.Cell_Repeat);

        nameCell.setOnClickListener(new DailyNameClickListener(this));

        timeCell.setOnClickListener(new DailyTimeClickListener(this));

        Button saveButton = (Button)ret.findViewById(IdResources.Button_Save);
        saveButton.setOnClickListener(new DailySaveClickListener(this));

        return ret;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the checked days across pause and resume, since onResume puts repeatDays back into
        // the cell.
        repeatDays = repeatCell.getCheckedWeekDays();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Removing the listener first keeps setChecked from reporting the restored value back as a
        // user change.
        enableSwitch.setOnCheckedChangeListener(null);
        enableSwitch.setChecked(parentFragment.enabled);
        enableSwitch.setOnCheckedChangeListener(new DailyEnabledChangeListener(this));

        updateName();
        updateTime();
        repeatCell.setCheckedWeekDays(repeatDays);
    }
}
