/*
 * Edits a scheduled alarm: the name and enabled flag live on parentFragment, the date and time in
 * calendar, and dialogs opened from the three cells change those values and refresh the matching
 * cell. onCreate takes calendar from the alarm, and onCreateView must run before onResume because
 * onResume uses the views it finds. onResume pushes the held values into the switch and cells.
 * Save writes all three values to the alarm in one setSchedule call, then schedules or cancels it
 * by the enabled state and leaves the screen.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment.AlarmSettingFragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TimePicker;

import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.model.SWAlarmManager;
import hk.teldato.swedawatch.view.AlarmSettingCell;

import java.util.Calendar;
import java.util.Locale;

/**
 * Editor for a scheduled alarm. Name, enabled flag and date/time are held in the parent and calendar,
 * and they reach the alarm only when Save is pressed.
 */
public class ScheduleFragment extends AlarmContentFragment {

    /**
     * Working date and time for the alarm; time edits change this object in place, date edits
     * replace it with an edited clone, and Save hands it to setSchedule.
     */
    Calendar calendar;
    Switch enableSwitch;
    AlarmSettingCell nameCell, timeCell, dayCell;

    final void updateName() {
        nameCell.setContent(parentFragment.name);
    }

    final void updateTime() {
        Calendar cal=calendar;
        // HOUR is the 12-hour field (0–11, shown as 12 for 0) and AM_PM 0 means AM, so 14:05 shows
        // as "02:05" and 12:05 as "12:05", followed by the pm text.
        String timeText = String.format("%02d:%02d",
                (cal.get(Calendar.HOUR) + 11) % 12 + 1, cal.get(Calendar.MINUTE)) +
                (cal.get(Calendar.AM_PM) == Calendar.AM ? getString(StringResources.am) : getString(StringResources.pm));

        timeCell.setContent(timeText);
    }

    /**
     * Day and year are zero-padded and the month uses US short names, so day 5 in March shows as
     * "05-Mar-" followed by the four-digit year, whatever the device language.
     */
    final void updateDate() {
        Calendar cal=calendar;
        String dateText = String.format("%02d-%s-%04d",
                cal.get(Calendar.DATE), cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US), cal.get(Calendar.YEAR));

        dayCell.setContent(dateText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any update method or dialog, since all of them read calendar.
        calendar=alarm.getAlarmTime();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout view=(RelativeLayout)inflater.inflate(LayoutResources.fragment_alarm_schedule, null);
        enableSwitch=(Switch)view.findViewById(IdResources.Switch_AlarmEnable);
        nameCell=(AlarmSettingCell)view.findViewById(IdResources.Cell_Name);
        timeCell=(AlarmSettingCell)view.findViewById(IdResources.Cell_Time);
        dayCell=(AlarmSettingCell)view.findViewById(IdResources.Cell_Day);

        nameCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text field starts with the current name; only OK writes the edit back, and
                // Cancel leaves parentFragment.name as it was.
                AlertDialog.Builder alert=new AlertDialog.Builder(context);
                final EditText et = new EditText(context);
                et.setText(parentFragment.name);

                alert.setView(et);
                alert.setPositiveButton(context.getString(StringResources.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        parentFragment.name = et.getText().toString();
                        updateName();
                    }
                });
                alert.setNegativeButton(context.getString(StringResources.cancel), null);
                alert.setTitle(nameCell.getTitle());
                alert.show();
           }
        });

        timeCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens in 12-hour mode (last argument false) at the calendar's hour of day; the
                // chosen hour and minute are set on calendar, leaving its date and seconds
                // untouched.
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE,minute);
                        updateTime();
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
            }
        });

        dayCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal=calendar;

                // No date-set listener is passed; the positive button below reads the picker
                // directly, so a choice counts only when OK is pressed.
                final DatePickerDialog picker=new DatePickerDialog(context, null, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
                picker.setButton(DatePickerDialog.BUTTON_POSITIVE, context.getString(StringResources.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // keep the time of day already chosen, only change the date
                        Calendar pickerCalendar=(Calendar)calendar.clone();
                        DatePicker datePicker=picker.getDatePicker();
                        pickerCalendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        calendar = pickerCalendar;
                        updateDate();
                    }
                });
                // Cancel only dismisses the dialog, so calendar keeps its old date.
                picker.setButton(DatePickerDialog.BUTTON_NEGATIVE, context.getString(StringResources.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                picker.show();
            }
        });

        Button saveButton= (Button) view.findViewById(IdResources.Button_Save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enabled flag is read back from the alarm after setSchedule, so scheduling
                // follows the value just saved.
                alarm.setSchedule(parentFragment.name, parentFragment.enabled, calendar);

                if (alarm.isEnabled())
                    SWAlarmManager.getInstance().scheduleAlarm(alarm);
                else
                    SWAlarmManager.getInstance().cancelAlarm(alarm);

                // Leaves the editor the same way as the system back key.
                getActivity().onBackPressed();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is removed while the stored flag is applied, so setChecked cannot write
        // back to parentFragment.enabled; it is then attached so user toggles update the flag.
        enableSwitch.setOnCheckedChangeListener(null);
        enableSwitch.setChecked(parentFragment.enabled);
        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                parentFragment.enabled=isChecked;
            }
        });

        // Refresh all cells from the held values, so edits made before the view was rebuilt still
        // show.
        updateName();
        updateTime();
        updateDate();
    }
}
