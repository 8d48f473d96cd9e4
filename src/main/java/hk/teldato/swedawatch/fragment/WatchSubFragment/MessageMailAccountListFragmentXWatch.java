/*
 * Same mail account list screen, with a green title bar in place of the orange one.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import ru.garvevan.tw120.R;

public class MessageMailAccountListFragmentXWatch extends MessageMailAccountListFragment {
    @Override
    protected final int getTitleBackground() {
        return R.drawable.greenbar;
    }
}
