/*
 * Adds three chat rows, built by a ChatListAdapter, after the four message rows, giving seven
 * rows.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.content.Context;
import android.view.View;

public class MessageListAdapterXWatch extends MessageListAdapter {
    private ChatListAdapter chatAdapter;

    public MessageListAdapterXWatch(Context context, MessageFragment fragment) {
        super(context, fragment);
        this.chatAdapter = new ChatListAdapter(context);
    }

    @Override
    protected final int getCustomItemCount() {
        // Four message rows plus three chat rows.
        return 7;
    }

    // rows after the four message rows come from the chat adapter
    @Override
    protected final View createCustomView(int position, View view) {
        // Position 5, for example, becomes chat row 1; positions 0 to 3 use the parent's cases.
        return position > 3 ? this.chatAdapter.createCustomView(position - 4, view) : super.createCustomView(position, view);
    }
}
