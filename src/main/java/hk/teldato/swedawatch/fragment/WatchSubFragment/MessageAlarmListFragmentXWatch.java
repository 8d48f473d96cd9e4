/*
 * Keeps the alarm list's behaviour unchanged and swaps only the title bar background for a green
 * bar drawable.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import ru.garvevan.tw120.R;

public class MessageAlarmListFragmentXWatch extends MessageAlarmListFragment{
    @Override
    protected final int getTitleBackground() {
        return R.drawable.greenbar;
    }
}
