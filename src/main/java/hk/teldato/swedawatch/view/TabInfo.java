/*
 * Holds a tab's fragment class, current fragment and icon view id.
 */
package hk.teldato.swedawatch.view;

import android.support.v4.app.Fragment;

public final class TabInfo {
	Fragment fragment;
	Class fragmentClass;
	public int viewId;
	
	TabInfo(Class fragmentClass){
		this.fragmentClass = fragmentClass;
	}
}
