/*
 * Swaps fragments inside one container as tabs are selected, keeping each tab's fragment in a
 * TabInfo slot. selectTab detaches the previous fragment, or removes it for tab index 3. It also
 * removes the fragment tagged WatchSubFragment_Subfragment and empties the back stack. It then
 * attaches the new tab's fragment, or instantiates and adds it on first use. The transaction runs
 * at once, so the recycled slot can be cleared afterwards.
 */
package hk.teldato.swedawatch.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import hk.teldato.swedawatch.fragment.WatchSubFragment.WatchSubFragment;

public final class FragmentTabSwitcher {

	public FragmentTabSwitcher(FragmentActivity activity, View root, 
			int containerId, Class... fragmentClasses) {
		this.activity = activity;
		this.root = root;
		this.containerId = containerId;
		// Exactly four slots are made, so at least four classes must be passed; extra classes are
		// ignored and fewer cause an index error.
		this.tabs = new TabInfo[4];
		for (int i = 0; i < tabs.length; i++){
			tabs[i] = new TabInfo(fragmentClasses[i]);
		}
		// -1 means no tab is selected yet, so the first selectTab call detaches nothing.
		this.currentTab = -1;
	}
	
	public final void selectTab(int tabIndex) {
		if (tabIndex == currentTab) {
			return;
		}
		
		TabInfo lastTab;
		if (currentTab >= 0 && currentTab < tabs.length){
			lastTab = tabs[currentTab];
			View prevTabIcon = root.findViewById(tabs[currentTab].viewId);
			if (prevTabIcon != null){
				prevTabIcon.setSelected(false);
			}
		}
		else {
			lastTab = null;
		}
		TabInfo newTab = tabs[tabIndex];
		
		FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

		if (lastTab != null) {
			// The recycled tab's fragment is made anew on its next selection, so it is removed.
			if (currentTab == recycleTab) {
				fragmentTransaction.remove(lastTab.fragment);
			} else {
				fragmentTransaction.detach(lastTab.fragment);
			}
		}
		
		WatchSubFragment watchSubFragment = (WatchSubFragment)(activity.getSupportFragmentManager()
				.findFragmentByTag("WatchSubFragment_Subfragment"));
		
		if (watchSubFragment != null) {
			fragmentTransaction.remove(watchSubFragment);
		}
		
		// Pops entries synchronously until none are left, so the new tab starts with an empty back
		// stack.
		while(activity.getSupportFragmentManager().getBackStackEntryCount() != 0) {
			activity.getSupportFragmentManager().popBackStackImmediate();
		}
		
		if (newTab.fragment == null) {
			newTab.fragment = Fragment.instantiate(
					activity, newTab.fragmentClass.getName());
			fragmentTransaction.add(containerId, 
					newTab.fragment, newTab.fragmentClass.getSimpleName());
		}
		else {
			fragmentTransaction.attach(newTab.fragment);
		}
		
		int recycledIdx = currentTab;
		currentTab = tabIndex;
		View newTabIcon = root.findViewById(tabs[currentTab].viewId);
		if (newTabIcon != null){
			newTabIcon.setSelected(true);
		}
		
		fragmentTransaction.commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		
		// the fragment of this tab is recreated each time it is selected
		if (recycledIdx == recycleTab){
			tabs[recycledIdx].fragment = null;
		}
	}
	
	public TabInfo[] tabs;
	public View root;
	private static int recycleTab = 3;
	private FragmentActivity activity;
	private int containerId;
	private int currentTab;
}
