/*
 * Builds the chat settings page the same way as the call page, with a green title bar and the chat
 * layout. A ChatListAdapter fills its list with the chat rows.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;

/**
 * Settings screen: the sound and vibration switches, then the SMS, WhatsApp and WeChat rows.
 */
public class ChatFragment extends WatchSubFragment {
	@Override
	protected final String getTitle() {
		return getString(StringResources.chat);
	}

	@Override
	protected final int getTitleBackground() {
		return DrawableResources.greenbar;
	}

	@Override
	protected final View createContentView() {
		// The null parent means the layout root keeps no parent-derived params.
		RelativeLayout content = (RelativeLayout) View.inflate(getActivity(), LayoutResources.fragment_chat, null);
		// The List id must name a ListView in fragment_chat, or the cast fails.
		ListView listView = (ListView) content.findViewById(IdResources.List);
		listView.setAdapter(new ChatListAdapter(getActivity()));
		return content;
	}
}
