/*
 * Base for the three tab pages of the alarm editor. newInstance picks the subclass from the alarm
 * type and puts the alarm in the arguments; onCreate reads it back. onAttach finds the hosting
 * editor in the same fragment manager by tag, and both it and context stay set only until onDetach
 * clears them.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment.AlarmSettingFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import hk.teldato.swedawatch.database.model.Alarm;
import hk.teldato.swedawatch.database.model.AlarmType;

public abstract class AlarmContentFragment extends Fragment {

    protected Context context;
    protected Alarm alarm;
    protected MessageAlarmSettingFragment parentFragment;

    /**
     * Schedule and Timer get their own pages; any other value, null included, falls through to
     * DailyFragment.
     */
    public static AlarmContentFragment newInstance(AlarmType alarmType,Alarm alarm){
        AlarmContentFragment ret;
        if ( alarmType == AlarmType.Schedule ){
            ret = new ScheduleFragment();
        }
        else if ( alarmType == AlarmType.Timer ){
            ret = new TimerFragment();
        }
        else{
            ret = new DailyFragment();
        }
        Bundle args = new Bundle(1);
        args.putParcelable("KEY_ALARM",alarm);
        ret.setArguments(args);
        return ret;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        // The tag is the one showSubFragment gives the screen it adds, so the cast holds only
        // while that screen is the editor.
        this.parentFragment = (MessageAlarmSettingFragment) this.getFragmentManager().findFragmentByTag("WatchSubFragment_Subfragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.alarm = (Alarm)this.getArguments().getParcelable("KEY_ALARM");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
        this.parentFragment = null;
    }
}
