/*
 * Alarm editor screen with Schedule, Timer and Daily tabs over one content frame. onCreate takes
 * the alarm from the arguments or makes a default one, and copies its name and enabled flag into
 * fields that the daily page's listeners read and change. createContentView builds one page per
 * tab, each given the same alarm, and shows the page for the alarm's own type. The tab listeners
 * switch pages through showAlarmType, and onDestroy calls reload on the alarm.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment.AlarmSettingFragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.database.model.Alarm;
import hk.teldato.swedawatch.database.model.AlarmSnapshot;
import hk.teldato.swedawatch.database.model.AlarmType;
import hk.teldato.swedawatch.fragment.WatchSubFragment.WatchSubFragment;
import hk.teldato.swedawatch.model.SWPreferences;

public class MessageAlarmSettingFragment extends WatchSubFragment {
    Alarm alarm;
    AlarmSnapshot snapshot;
    /**
     * Pages in the order Schedule, Timer, Daily; showAlarmType picks them by these indexes.
     */
    AlarmContentFragment[] contentFragments;
    Button[] tabButtons;

    String name;
    boolean enabled;

    public static MessageAlarmSettingFragment newInstance(Alarm alarm) {
        MessageAlarmSettingFragment inst = new MessageAlarmSettingFragment();
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("KEY_ALARM",alarm);
        inst.setArguments(bundle);
        return inst;
    }

    @Override
    protected final String getTitle() {
        return getString(StringResources.alarm_edit);
    }

    /**
     * Pages are swapped with replace in this fragment's own manager, not a child manager, which is
     * why each page finds the editor there by tag. A type other than the three leaves the page as
     * it is but still updates the tabs.
     */
    final void showAlarmType(AlarmType type){
        FragmentTransaction ft = this.getFragmentManager().beginTransaction();
        if ( type == AlarmType.Schedule ){
            ft.replace(IdResources.Alarm_FrameContainer,contentFragments[0]);
        }
        else if ( type == AlarmType.Timer ){
            ft.replace(IdResources.Alarm_FrameContainer,contentFragments[1]);
        }
        else if ( type == AlarmType.Daily ){
            ft.replace(IdResources.Alarm_FrameContainer,contentFragments[2]);
        }
        for ( AlarmType at : AlarmType.values() ){
            // tabButtons is indexed by each constant's ordinal, so entry i must be the button for
            // the constant with ordinal i, and the array needs a slot for every constant.
            tabButtons[at.ordinal()].setSelected(at.equals(type));
        }
        ft.commit();

    }

    @Override
    protected int getTitleBackground() {
        return DrawableResources.orangebar;
    }

    @Override
    protected final View createContentView() {
        RelativeLayout ret = (RelativeLayout)View.inflate(getActivity(), LayoutResources.fragment_message_alarm_setting, null);

        contentFragments = new AlarmContentFragment[]{
                AlarmContentFragment.newInstance(AlarmType.Schedule,this.alarm),
                AlarmContentFragment.newInstance(AlarmType.Timer, this.alarm),
                AlarmContentFragment.newInstance(AlarmType.Daily,this.alarm)
        };

        Button schedule = (Button) ret.findViewById(IdResources.Button_Schedule);
        Button timer = (Button) ret.findViewById(IdResources.Button_Timer);
        Button daily = (Button) ret.findViewById(IdResources.Button_Daily);
        tabButtons = new Button[]{schedule,timer,daily};

        // Runs before the tab listeners are set; commit only schedules the transaction, so the
        // swap happens after this view is returned.
        showAlarmType(alarm.getType());

        schedule.setOnClickListener(new ScheduleTabClickListener(this));

        timer.setOnClickListener(new TimerTabClickListener(this));

        daily.setOnClickListener(new DailyTabClickListener(this));

        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if( bundle != null ) {
            this.alarm = (Alarm) bundle.getParcelable("KEY_ALARM");
        }

        if (this.alarm == null) {
            this.alarm = Alarm.createDefault();

            // With Alarm.count() returning 3, the new name is the alarm string followed by " 4".
            this.name = SWPreferences.appContext.getString(StringResources.alarm) + " " + String.valueOf(Alarm.count() + 1);
            this.enabled = alarm.isEnabled();
        }
        else{
            this.snapshot = this.alarm.snapshot();

            this.name = alarm.getName();
            this.enabled = alarm.isEnabled();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.alarm.reload();
    }
}
