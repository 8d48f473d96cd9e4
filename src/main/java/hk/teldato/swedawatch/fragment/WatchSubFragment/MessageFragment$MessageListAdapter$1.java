package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.view.View;

class MessageFragment$MessageListAdapter$1 implements View.OnClickListener {
    final MessageFragment$MessageListAdapter adapter;

    MessageFragment$MessageListAdapter$1( MessageFragment$MessageListAdapter adapter )
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick( View view )
    {
        // No cached fragment is passed here, unlike the alarm row, which keeps its instance in
        // alarmListFragment.
        this.adapter.fragment.showSubFragment( null, MessageMailAccountListFragment.class );
    }
}
