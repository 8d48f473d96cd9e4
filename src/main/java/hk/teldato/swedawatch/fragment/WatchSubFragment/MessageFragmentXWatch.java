/*
 * Message screen with a green title bar and an adapter that adds chat rows after the four message
 * rows.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import ru.garvevan.tw120.R;

public class MessageFragmentXWatch extends MessageFragment {
    @Override
    protected final int getTitleBackground() {
        return R.drawable.greenbar;
    }
    @Override
    protected final MessageListAdapter createAdapter() {
        return new MessageListAdapterXWatch(this.getActivity(), this);
    }
}
