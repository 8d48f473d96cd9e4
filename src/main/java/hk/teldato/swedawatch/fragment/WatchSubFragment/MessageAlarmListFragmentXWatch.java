package hk.teldato.swedawatch.fragment.WatchSubFragment;

import ru.garvevan.tw120.R;

public class MessageAlarmListFragmentXWatch extends MessageAlarmListFragment{
    @Override
    protected final int getBarColor() {
        return R.drawable.greenbar;
    }
}
