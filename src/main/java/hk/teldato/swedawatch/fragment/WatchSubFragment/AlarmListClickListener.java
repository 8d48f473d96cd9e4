/*
 * Opens the alarm list from the message screen's alarm row, passing the kept instance to
 * showSubFragment and storing the returned fragment back on MessageFragment for later reuse.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.view.View;

import hk.teldato.swedawatch.fragment.WatchFragment;

class AlarmListClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;

    AlarmListClickListener( MessageListAdapter adapter )
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick( View view )
    {
        this.adapter.fragment.alarmListFragment = (MessageAlarmListFragment) this.adapter.fragment.showSubFragment( this.adapter.fragment.alarmListFragment, MessageAlarmListFragment.class );
        // This is the value MessageFragment.onResume looks for to reopen the list.
        WatchFragment.subScreenShown = 6;
    }
}
