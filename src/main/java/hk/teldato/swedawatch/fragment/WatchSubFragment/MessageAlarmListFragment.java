/*
 * Lists all stored alarms and lets the user add one from the title bar, tap a stored alarm to edit
 * it, or long-press an alarm to delete it. AlarmListAdapter reads from Alarm.findAll. Its
 * constructor loads the list, and its notifyDataSetChanged override reloads before redrawing, so
 * each refresh reflects the store, whether it comes from a resume, a delete or a local broadcast.
 * A broadcast only counts if it matches SocialManager's feed filter. The receiver is registered in
 * onResume and unregistered in onPause, so it listens only while the screen is in front.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.database.model.Alarm;
import hk.teldato.swedawatch.database.model.AlarmType;
import hk.teldato.swedawatch.database.model.ModelStore;
import hk.teldato.swedawatch.fragment.WatchFragment;
import hk.teldato.swedawatch.fragment.WatchSubFragment.AlarmSettingFragment.MessageAlarmSettingFragment;
import hk.teldato.swedawatch.model.SWAlarmManager;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.model.SocialManager;
import hk.teldato.swedawatch.view.alarmlist.AlarmCell;
import hk.teldato.swedawatch.view.alarmlist.AlarmCellStyle;
import hk.teldato.swedawatch.view.alarmlist.DailyAlarmCell;
import hk.teldato.swedawatch.view.alarmlist.ScheduleAlarmCell;
import hk.teldato.swedawatch.view.alarmlist.TimerAlarmCell;

import java.util.List;

/**
 * An alarm list fragment
 */
public class MessageAlarmListFragment extends WatchSubFragment {
    /**
     * Built in createContentView; onResume and the receiver both call it, so they rely on that
     * having run first.
     */
    AlarmListAdapter adapter;
    /**
     * Any matching local broadcast only triggers a reload of the alarm list through the adapter's
     * overridden notifyDataSetChanged.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected int getTitleBackground() {
        return DrawableResources.orangebar;
    }

    @Override
    protected final String getTitle() {
        return getString(StringResources.alarm);
    }

    @Override
    protected final View createContentView() {
        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getActivity(), LayoutResources.fragment_message_alarm_list, null);
        WatchFragment.subScreenShown = 3;

        adapter = new AlarmListAdapter();
        ListView listView = (ListView) relativeLayout.findViewById(IdResources.List);
        listView.setAdapter(adapter);

        return relativeLayout;
    }

    @Override
    protected final View createRightItemView() {
        final Button button = new Button(getActivity());
        button.setBackgroundResource(DrawableResources.alarm_add_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings screen with no alarm passed in, while the cell click below
                // passes the tapped alarm.
                showSubFragment(null, MessageAlarmSettingFragment.class, MessageAlarmListFragment.this, null);
            }
        });
        return button;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume; unregistering here stops delivery while paused
        // and avoids a second registration on the next resume.
        LocalBroadcastManager.getInstance(SWPreferences.appContext).unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requeries the store, so alarms added or edited while another screen was shown appear.
        adapter.notifyDataSetChanged();
        LocalBroadcastManager.getInstance(SWPreferences.appContext).registerReceiver(receiver, SocialManager.getInstance().createFeedFilter());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    class AlarmListAdapter extends BaseAdapter {

        List<Alarm> alarms;

        private AlarmListAdapter() {
            alarms = Alarm.findAll();
        }

        @Override
        public int getCount() {
            return alarms.size();
        }

        @Override
        public Object getItem(int position) {
            return alarms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Even positions use style1 and odd positions use style2, giving alternating rows.
            AlarmCellStyle style = position % 2 == 0 ? AlarmCellStyle.style1 : AlarmCellStyle.style2;
            final Alarm alarm = alarms.get(position);

            FragmentActivity activity = getActivity();

            // The cell class follows the alarm type: Daily and Timer get their own cells, and
            // every other type falls through to ScheduleAlarmCell. A fresh cell is built on each
            // call, because convertView is ignored.
            AlarmCell cell = null;
            if (alarm.getType().equals(AlarmType.Daily)) {
                cell = new DailyAlarmCell(activity, alarm);
            } else if (alarm.getType().equals(AlarmType.Timer)) {
                cell = new TimerAlarmCell(activity, alarm);
            } else {
                cell = new ScheduleAlarmCell(activity, alarm);
            }

            cell.setStyle(style);
            cell.setLongClickable(true);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSubFragment(MessageAlarmListFragment.this, MessageAlarmSettingFragment.class, alarm);
                }
            });
            cell.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((Vibrator) SWPreferences.appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(25);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(StringResources.msg_delete_alarm));
                    builder.setPositiveButton(getString(StringResources.delete), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The scheduled alarm is cancelled before its record is deleted, then
                            // the overridden notifyDataSetChanged requeries the store so the row
                            // disappears.
                            SWAlarmManager.getInstance().cancelAlarm(alarm);
                            ModelStore.delete("alarm", alarm);
                            notifyDataSetChanged();
                        }
                    });
                    builder.setNegativeButton(getString(StringResources.cancel), null);
                    builder.show();
                    // Returning true consumes the long press, so the cell's click listener does
                    // not also open the settings screen.
                    return true;
                }
            });
            // Must come after setOnClickListener, which makes a view clickable; this resets the
            // flag so alarms that are not stored ignore taps, while long press stays enabled.
            cell.setClickable(alarm.isStored());
            return cell;
        }

        @Override
        public void notifyDataSetChanged() {
            // Requeries before notifying, so callers never have to refresh the list themselves.
            alarms = Alarm.findAll();
            super.notifyDataSetChanged();
        }
    }
}
