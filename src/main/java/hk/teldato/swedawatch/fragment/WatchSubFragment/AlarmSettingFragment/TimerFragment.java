/*
 * Edits and runs a countdown timer alarm, with the duration in countdownMillis and the repeat flag
 * held here and the name on parentFragment. Save stores these on the alarm without scheduling,
 * while Start schedules the stored timer or cancels a running one. While the alarm reports a
 * running timer, the shared TimerTicker drives tickListener, which writes the remaining time into
 * the time cell, and the tab buttons, cells and switch are made unclickable. onResume rebuilds the
 * cells, start label and lock state from the alarm, and onPause keeps the repeat check and stops
 * the ticker.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment.AlarmSettingFragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Switch;

import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.database.model.AlarmType;
import hk.teldato.swedawatch.model.SWAlarmManager;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.model.TimeFormatter;
import hk.teldato.swedawatch.model.TimerListener;
import hk.teldato.swedawatch.model.TimerTicker;
import hk.teldato.swedawatch.view.AlarmSettingCell;

public class TimerFragment extends AlarmContentFragment {

    Switch enableSwitch;

    Button saveButton;
    Button startButton;
    AlarmSettingCell nameCell, timeCell, repeatCell;

    /**
     * Set only once a running timer is shown and null until then, so each stop call checks for
     * null first.
     */
    TimerTicker countdownTimer;
    /**
     * Chosen countdown length in milliseconds; starts from the alarm's stored timer time and
     * changes only through the time dialog.
     */
    long countdownMillis;
    /**
     * Repeat choice kept across pause and resume: onPause copies the checkbox state here and
     * onResume copies it back.
     */
    boolean repeatEnabled;

    final void updateStartButton() {
        startButton.setText(alarm.isTimerRunning() ? getString(StringResources.stop) : getString(StringResources.start));
    }

    /**
     * Locks or unlocks the editable controls, including the parent's tab buttons, so tabs cannot
     * be switched or values edited while a countdown runs; the repeat cell is toggled through
     * setCheckable rather than setClickable.
     */
    final void setControlsEnabled(boolean enabled) {
        for (Button button : parentFragment.tabButtons)
            button.setClickable(enabled);
        timeCell.setClickable(enabled);
        repeatCell.setCheckable(enabled);

        nameCell.setClickable(enabled);
        enableSwitch.setClickable(enabled);
    }

    final void updateName() {
        nameCell.setContent(parentFragment.name);
    }

    /**
     * A running timer hands the display to the ticker and tickListener; otherwise any ticker is
     * stopped and the cell shows the chosen duration.
     */
    final void updateTimeCell() {
        if (alarm.isTimerRunning()) {
            countdownTimer = TimerTicker.getInstance();
            countdownTimer.start(alarm, tickListener);
        } else {
            if (countdownTimer != null)
                countdownTimer.stop();

            timeCell.setContent(TimeFormatter.formatDuration(countdownMillis));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countdownMillis = alarm.getTimerTime();
        // Repeat counts as on only for a Timer-type alarm whose repeat value is exactly 1; any
        // other type starts with repeat off.
        repeatEnabled = alarm.getType().equals(AlarmType.Timer) && alarm.getRepeat() == 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout view=(RelativeLayout)inflater.inflate(LayoutResources.fragment_alarm_timer, null);
        enableSwitch=(Switch)view.findViewById(IdResources.Switch_AlarmEnable);
        // The enable switch is hidden but is still wired in onResume and locked by
        // setControlsEnabled.
        enableSwitch.setVisibility(View.INVISIBLE);

        nameCell=(AlarmSettingCell)view.findViewById(IdResources.Cell_Name);
        timeCell=(AlarmSettingCell)view.findViewById(IdResources.Cell_Time);
        repeatCell =(AlarmSettingCell)view.findViewById(IdResources.Cell_Repeat);

        nameCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                AlertDialog.Builder alert=new AlertDialog.Builder(context);
                View timerPickerView=View.inflate(context, LayoutResources.dialog_timer_time_picker, null);

                final NumberPicker secondPicker=(NumberPicker)timerPickerView.findViewById(IdResources.NumberPicker_Second);
                final NumberPicker minutePicker=(NumberPicker)timerPickerView.findViewById(IdResources.NumberPicker_Minute);

                minutePicker.setMaxValue(23);
                secondPicker.setMaxValue(59);

                // The duration is split into whole minutes and leftover seconds, so 125000 ms
                // opens as 2 and 5.
                minutePicker.setValue((int)(countdownMillis / 1000 / 60));
                secondPicker.setValue((int)(countdownMillis / 1000 % 60));//60초에 60을 대입하지 않도록

                alert.setView(timerPickerView);
                alert.setPositiveButton(context.getString(StringResources.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int minutes = minutePicker.getValue(), seconds = secondPicker.getValue();
                        // Back to milliseconds: 2 min 5 s gives (2*60+5)*1000 = 125000; with the
                        // pickers' maximums of 23 and 59 the int product stays at most 1439000.
                        countdownMillis = (minutes * 60 + seconds) * 1000;
                        updateTimeCell();
                    }
                });
                alert.setTitle(StringResources.countdown);
                alert.show();
            }
        });
        // Initial display before onResume: the alarm's remaining-time text when running, otherwise
        // its stored duration.
        timeCell.setContent(alarm.isTimerRunning() ? alarm.getTimeRemainingText() : TimeFormatter.formatDuration(alarm.getTimerTime()));

        saveButton=(Button)view.findViewById(IdResources.Button_Save);
        startButton=(Button)view.findViewById(IdResources.Button_Start);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save stores the name, repeat and duration only; it neither schedules nor cancels
                // the alarm.
                repeatEnabled =repeatCell.checkBox.isChecked();
                alarm.setTimer(parentFragment.name, repeatEnabled, countdownMillis);
                getActivity().onBackPressed();
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unless the stored preference for this key is true, Start only shows a message
                // and changes nothing.
                if (!SWPreferences.getInstance().getBoolean("SP_KEY_MESSAGE_ALARM", false))
                {
                    AlertDialog.Builder alert=new AlertDialog.Builder(getActivity());
                    alert.setMessage(context.getString(StringResources.msg_enable_alarm));
                    alert.setNegativeButton(getString(StringResources.ok), null);
                    alert.show();
                }
                else
                {
                    try
                    {
                        // Both alarm objects are reloaded so the running state read next is
                        // current; a failed reload is only printed and the click goes on with the
                        // old state.
                        parentFragment.alarm.reload();
                        alarm.reload();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    boolean isCountdowning = alarm.isTimerRunning();

                    if (!isCountdowning)
                    {
                        // A zero duration is refused with a prompt, returning before any control,
                        // cell or button update.
                        if (countdownMillis != 0)
                        {
                            repeatEnabled = repeatCell.checkBox.isChecked();
                            alarm.setTimer(parentFragment.name, repeatEnabled, countdownMillis);
                            SWAlarmManager.getInstance().scheduleAlarm(alarm);
                        }
                        else
                        {
                            AlertDialog.Builder alert=new AlertDialog.Builder(getActivity());
                            alert.setTitle(context.getString(StringResources.msg_set_timer));
                            alert.setNegativeButton(getString(StringResources.cancel), null);
                            alert.show();
                            return;
                        }
                    }
                    else
                        SWAlarmManager.getInstance().cancelAlarm(alarm);

                    // isCountdowning is the state before this click: starting a timer passes false
                    // and locks the controls, stopping one passes true and unlocks them.
                    setControlsEnabled(isCountdowning);
                    updateTimeCell();
                    updateStartButton();
                }
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the checkbox state so onResume can restore it, and stops the ticker so it stops
        // updating this view while paused.
        repeatEnabled = repeatCell.checkBox.isChecked();
        if (countdownTimer != null)
            countdownTimer.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        enableSwitch.setOnCheckedChangeListener(null);
        enableSwitch.setChecked(parentFragment.enabled);
        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                parentFragment.enabled=isChecked;
            }
        });

        updateName();
        updateTimeCell();

        // Applies the kept repeat choice, which comes from onCreate and is refreshed in onPause.
        repeatCell.setChecked(repeatEnabled);

        updateStartButton();
        // Controls stay locked whenever the alarm still reports a running timer on return.
        setControlsEnabled(!alarm.isTimerRunning());
    }

    /**
     * Called by the ticker with the remaining time, and above zero it only updates the cell. At
     * zero, a non-repeating timer (repeat 0) stops the ticker, resets the cell to the chosen
     * duration, shows the start label and unlocks the controls; with repeat set, nothing is done
     * at zero.
     */
    final TimerListener tickListener=new TimerListener() {
        @Override
        public final void onTick(long millisUntilFinished) {
            if (millisUntilFinished > 0) {
                timeCell.setContent(TimeFormatter.formatDuration(millisUntilFinished));
            } else if (alarm.getRepeat() == 0) {
                countdownTimer.stop();
                timeCell.setContent(TimeFormatter.formatDuration(countdownMillis));
                startButton.setText(getString(StringResources.start));
                setControlsEnabled(true);
            }
        }
    };
}
