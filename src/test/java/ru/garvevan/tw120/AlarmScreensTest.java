/*
 * Drives the alarm screens of the launched app through a simulated watch and AppHost. It covers
 * the one-off, daily and timer editors, the alarm list with its long-press delete, and the
 * delivery of a fired alarm to the watch. Each test starts on the message screen reached in setUp,
 * whose seventh list row holds the alarm list button and the alarm switch. Results are checked on
 * view texts, Robolectric's shadow AlarmManager, dialogs, toasts, notifications and the frames the
 * simulated watch receives.
 */
package ru.garvevan.tw120;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import hk.teldato.swedawatch.database.model.Alarm;
import hk.teldato.swedawatch.database.model.Alert;
import hk.teldato.swedawatch.database.model.MessageAlertType;
import hk.teldato.swedawatch.database.model.Weekday;
import hk.teldato.swedawatch.model.SWAlarmManager;
import java.util.Calendar;
import java.util.EnumSet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class AlarmScreensTest {

    /**
     * JUnit creates a fresh instance per test, so each test gets its own simulated watch and host.
     */
    private final WatchSim watch = new WatchSim();
    private AppHost host;
    private Activity a;
    private ShadowAlarmManager alarms;

    @Before
    public void launch() {
        host = watch.launch();
        a = host.current();
        alarms = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
        // Advancing 1.5 seconds lets the delayed work of that first tap run before the second tap
        // opens the message screen.
        a.findViewById(R.id.Button_Message).performClick(); // the first tap only moves the buttons
        host.advance(1500);
        click(R.id.Button_Message);
    }

    private View alarmRow(int id) {
        // Row index 6 is the seventh child, and getChildAt only counts rows the ListView has laid
        // out, so that row must be on screen.
        return ((ListView) a.findViewById(R.id.List)).getChildAt(6).findViewById(id);
    }

    private void openList() {
        alarmRow(R.id.Button).performClick();
        host.settle();
    }

    private void openNewAlarm() {
        openList();
        ((ViewGroup) a.findViewById(R.id.WatchSubTitleBarRightItem)).getChildAt(0).performClick(); // "+"
        host.settle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        host.settle();
    }

    /**
     * Confirms the latest dialog with its positive button. The time and date pickers are
     * AlertDialogs too, so this also closes them.
     */
    private void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        host.settle();
    }

    private String text(View view, int id) {
        return ShadowView.innerText(view.findViewById(id));
    }

    private View cell(int position) {
        // Looks in the list inside the sub-screen content, not in the message screen's own list.
        return ((ListView) a.findViewById(R.id.WatchSubContent).findViewById(R.id.List)).getChildAt(position);
    }

    private void pickTime(int hour, int minute) {
        click(R.id.Cell_Time);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(hour, minute);
        ok();
    }

    // real time passes for the alarm's clock, then a second for the ticker
    private void countsDown(View view, int id) throws InterruptedException {
        // The texts compare as strings because both keep the zero-padded mm:ss form, for example
        // "01:30" then "01:29". The check against "00:00" shows the countdown has not run out.
        String before = text(view, id);
        Thread.sleep(1100);
        host.advance(1000);
        String after = text(view, id);
        assertTrue(before + " then " + after, after.compareTo(before) < 0 && after.compareTo("00:00") > 0);
    }

    @Test
    public void oneOffEditorSavesDateAndTimeAndSchedulesIt() {
        openNewAlarm();
        pickTime(14, 5);
        click(R.id.Cell_Day);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2030, Calendar.MARCH, 5);
        ok();
        click(R.id.Cell_Day); // opens again at the date just picked
        assertEquals(2030, ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getYear());
        ok();
        click(R.id.Button_Save);
        // The cell shows the kind letter S, the default name, the 12-hour time (14:05 becomes
        // 02:05 PM) and the date as day-month-year.
        assertEquals("S Alarm 1 02:05 PM 05-03-2030", ShadowView.innerText(cell(0)));
        Calendar want = Calendar.getInstance();
        want.set(2030, Calendar.MARCH, 5, 14, 5, 0);
        // Compared in whole seconds because Calendar.getInstance keeps the current milliseconds,
        // which set() does not clear.
        assertEquals(want.getTimeInMillis() / 1000, alarms.peekNextScheduledAlarm().triggerAtTime / 1000);
    }

    @Test
    public void dailyEditorSavesNameTimeAndWeekdaysAndTheSwitchCancels() {
        openNewAlarm();
        click(R.id.Button_Daily);
        click(R.id.Cell_Name);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom).findFocus()).setText("Gym");
        ok();
        pickTime(7, 30);
        click(R.id.CheckBox_Mon);
        click(R.id.CheckBox_Wed);
        click(R.id.Button_Save);
        // All seven weekday labels appear in the text, so which days are chosen is shown by colour
        // alone, as the next checks test.
        assertEquals("D Gym 07:30 AM Sun Mon Tue Wed Thu Fri Sat", ShadowView.innerText(cell(0)));
        int chosen = a.getResources().getColor(R.color.alarm_list_selected_text);
        assertEquals(chosen, ((TextView) cell(0).findViewById(R.id.Mon)).getCurrentTextColor());
        assertNotEquals(chosen, ((TextView) cell(0).findViewById(R.id.Sun)).getCurrentTextColor());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
        // The next trigger must fall on one of the two ticked days.
        assertTrue(EnumSet.of(Weekday.Mon, Weekday.Wed).contains(Weekday.fromCalendar(at)));

        cell(0).performClick();
        host.settle();
        assertTrue(((CheckBox) a.findViewById(R.id.CheckBox_Mon)).isChecked());
        // Switching the alarm off in the editor and saving must cancel its scheduled trigger.
        click(R.id.Switch_AlarmEnable);
        click(R.id.Button_Save);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void timerNeedsTheAlarmSwitchThenCountsDownLockedUntilStopped() throws Exception {
        openNewAlarm();
        click(R.id.Button_Timer);
        click(R.id.Cell_Time);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.NumberPicker_Minute)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.NumberPicker_Second)).setValue(30);
        ok();
        click(R.id.Button_Start);
        // Starting while the message screen's alarm switch is off shows msg_enable_alarm and
        // schedules nothing.
        assertEquals(a.getString(R.string.msg_enable_alarm),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.Button_Save);
        a.onBackPressed(); // to the message screen, to turn the alarm switch on
        host.settle();
        alarmRow(R.id.Switch).performClick();
        openList();
        cell(0).performClick();
        host.settle();
        click(R.id.Button_Start);
        // While running, the button reads Stop and the time cell takes no clicks.
        assertEquals(a.getString(R.string.stop), ((TextView) a.findViewById(R.id.Button_Start)).getText().toString());
        assertFalse(a.findViewById(R.id.Cell_Time).isClickable());
        countsDown(a.findViewById(R.id.Cell_Time), R.id.Text_Content);

        click(R.id.Button_Start);
        // Stopping shows the full set time again, not the remaining time, unlocks the cell and
        // leaves nothing scheduled.
        assertEquals("01:30", text(a.findViewById(R.id.Cell_Time), R.id.Text_Content));
        assertTrue(a.findViewById(R.id.Cell_Time).isClickable());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void listShowsEachKindAndALongPressDeletes() throws Exception {
        Calendar time = Calendar.getInstance();
        time.set(2030, Calendar.MARCH, 5, 14, 5);
        Alarm once = Alarm.createDefault();
        once.setSchedule("Dentist", true, time);
        SWAlarmManager.getInstance().scheduleAlarm(once);
        Alarm.createDefault().setDaily("Gym", true, EnumSet.of(Weekday.Sat), 7, 30);
        Alarm timer = Alarm.createDefault();
        timer.setTimer("Tea", false, 90000);
        SWAlarmManager.getInstance().scheduleAlarm(timer);
        openList();
        // The list shows the one-off, daily and timer alarms in the order they were created.
        assertEquals("S Dentist 02:05 PM 05-03-2030", ShadowView.innerText(cell(0)));
        assertTrue(ShadowView.innerText(cell(1)).startsWith("D Gym"));
        assertTrue(ShadowView.innerText(cell(2)).startsWith("T Tea"));
        countsDown(cell(2), R.id.Text_Time);

        View first = cell(0);
        // A long press is simulated: the touch goes down, one second of main-looper time lets the
        // long-press delay expire, and then the touch goes up, which brings up the delete
        // confirmation.
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        host.advance(1000);
        first.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        host.settle();
        ok();
        assertNull(Alarm.findById(once.getId()));
        assertTrue(ShadowView.innerText(cell(0)).startsWith("D Gym"));
        // After the one-off is deleted a single scheduled alarm remains.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void anAlarmReachesTheWatchOnlyWithTheAlarmSwitchOn() {
        watch.pairAndConnect();
        // Frames sent while pairing are dropped, so only frames caused by the alarm are checked.
        watch.frames.clear();
        Alarm alarm = Alarm.createDefault();
        alarm.setDaily("Wake up", true, EnumSet.allOf(Weekday.class), 7, 0);
        SWAlarmManager.getInstance().scheduleAlarm(alarm);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        watch.advance(1000);
        // With the alarm switch off, a fired alarm sends no frame, shows no toast with its name
        // and stores no Alert.
        assertTrue(watch.frames.isEmpty());
        assertNotEquals("Wake up", ShadowToast.getTextOfLatestToast());
        assertTrue(Alert.findAll().isEmpty());

        alarmRow(R.id.Switch).performClick();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()); // a daily alarm is armed again
        watch.advance(1000);
        // the message LED (XWatch: slot 3) flashing fast, short repeated vibration, mid buzzer
        assertArrayEquals(new byte[] {(byte) 0xDD, 1, 1, 3, 0, 4, 5}, watch.frames.get(0));
        // With the switch on, one firing gives the watch frame, a toast and a notification with
        // the alarm's name, and an Alert of kind Alarm.
        assertEquals("Wake up", ShadowToast.getTextOfLatestToast());
        NotificationManager notifications = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Wake up", shadowOf(notifications).getAllNotifications().get(0).tickerText.toString());
        assertEquals(MessageAlertType.Alarm, Alert.findAll().get(0).getKind());
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
