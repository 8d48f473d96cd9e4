/*
 * Builds the message settings screen: createContentView inflates the layout, sets
 * WatchFragment.subScreenShown to 3 and attaches the adapter from createAdapter to the list.
 * onResume reopens the alarm list when subScreenShown is still 6, then refreshes the rows so the
 * switches are bound again from stored preferences.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.fragment.WatchFragment;

/**
 * Settings screen with four notification toggles. Subclasses change the bar colour and the rows
 * through getTitleBackground and createAdapter.
 */
public class MessageFragment extends WatchSubFragment {
	/**
	 * Set only in createContentView; onResume calls it, so the content view must exist before the
	 * first resume.
	 */
	private WatchSubFragmentListAdapter adapter;
	/**
	 * Kept across opens so showSubFragment receives the earlier instance; AlarmListClickListener
	 * and onResume both store the returned fragment here.
	 */
	MessageAlarmListFragment alarmListFragment;
	
	@Override
	protected final String getTitle() {
		return getString(StringResources.message);
	}
	
	@Override
	protected int getTitleBackground(){
		return DrawableResources.orangebar;
	}
	
	@Override
	protected final View createContentView(){
		RelativeLayout content = (RelativeLayout) View.inflate(getActivity(), LayoutResources.fragment_message, null);
		// 3 marks this screen as the current sub-screen until the alarm list sets 6.
		WatchFragment.subScreenShown=3;
		adapter = createAdapter();
		ListView listView = (ListView) content.findViewById(IdResources.List);
		listView.setAdapter(adapter);
		return content;
	}
	
	/**
	 * The XWatch fragment overrides this to return an adapter with extra chat rows.
	 */
	protected MessageListAdapter createAdapter() {
		return new MessageListAdapter(getActivity(), this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 6 is set when the alarm list was opened from this screen; show it again
		if(WatchFragment.subScreenShown==6)
			alarmListFragment=(MessageAlarmListFragment) showSubFragment(alarmListFragment, MessageAlarmListFragment.class);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
