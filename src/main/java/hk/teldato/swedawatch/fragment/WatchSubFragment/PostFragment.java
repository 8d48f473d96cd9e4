/*
 * Supplies WatchSubFragment with the post screen's title text, its blue title bar and a content
 * view whose list is filled by a new PostListAdapter.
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
 * Settings screen: the sound and vibration switches, then the Facebook, Twitter and Instagram rows.
 */
public class PostFragment extends WatchSubFragment {
	@Override
	protected final String getTitle() {
		return getString(StringResources.post);
	}

	@Override
	protected final int getTitleBackground() {
		return DrawableResources.bluebar;
	}

	@Override
	protected final View createContentView() {
		RelativeLayout content = (RelativeLayout) View.inflate(getActivity(), LayoutResources.fragment_post, null);
		ListView listView = (ListView) content.findViewById(IdResources.List);
		// getActivity() is the adapter's context for inflating rows; the list shows four fixed
		// rows and then three network rows, seven in all.
		listView.setAdapter(new PostListAdapter(getActivity()));
		return content;
	}
}
