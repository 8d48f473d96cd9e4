/*
 * Binds one tab index to a FragmentTabSwitcher, so a click on the view selects that tab through
 * selectTab.
 */
package hk.teldato.swedawatch.view;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
	public TabClickListener(FragmentTabSwitcher tabSwitcher, int tabIndex){
		this.tabSwitcher = tabSwitcher;
		this.tabIndex = tabIndex;
	}
	
	@Override
	public final void onClick(View v) {
		tabSwitcher.selectTab(tabIndex);
	}
	final FragmentTabSwitcher tabSwitcher;
	final int tabIndex;
}
