/*
 * Base for the screens shown inside the watch area. onCreateView builds a title bar and a content
 * frame from the subclass hooks. showSubFragment moves to another screen by detaching this one in
 * the same transaction that shows the next one. While resumed, the screen installs a
 * ButtonEventHandler on the activity's service and removes it on pause, and detaching resets
 * WatchFragment.subScreenShown.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.buttons.ButtonEventHandler;
import hk.teldato.swedawatch.buttons.ClassExtensionUtil;
import hk.teldato.swedawatch.activity.SWActivity;
import hk.teldato.swedawatch.fragment.SWFragment;
import hk.teldato.swedawatch.fragment.WatchFragment;
import hk.teldato.swedawatch.service.SWService;

public abstract class WatchSubFragment extends SWFragment {
    public WatchFragment watchFragment;

    /**
     * Used only when getTitle returns null; the default is an empty view.
     */
    protected View createTitleBarView(LayoutInflater inflater) {
        return new View(getActivity());
    }

    protected abstract String getTitle();

    protected abstract int getTitleBackground();

    protected abstract View createContentView();

    protected View createRightItemView(){
        return null;
    }

    protected final WatchSubFragment showSubFragment(WatchSubFragment subfragment,Class fragmentClass){
        // Passing null here makes args itself null, not an array holding one null.
        return showSubFragment(subfragment, fragmentClass, null);
    }

    /**
     * If a subfragment is given and a fragment tagged with the class's simple name exists, that
     * subfragment is reattached. Otherwise a new one is built by ClassExtensionUtil.newInstance
     * from the class and args, then added under the shared tag and pushed on the back stack, so
     * Back undoes both the add and the detach of this screen. If building throws, the given
     * subfragment is added instead, and the return value is whichever fragment was added.
     */
    protected final WatchSubFragment showSubFragment(WatchSubFragment subfragment,Class fragmentClass,Object... args){
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.detach(this);

        if( subfragment != null && getFragmentManager().findFragmentByTag(fragmentClass.getSimpleName()) != null ){
            fragmentTransaction.attach(subfragment);
        }
        else{
            WatchSubFragment fragment = subfragment;
            try {
                fragment = (WatchSubFragment)ClassExtensionUtil.newInstance(fragmentClass, args);
            }catch (Exception e) {
                e.printStackTrace();
            }
            fragmentTransaction
                    .add(IdResources.FrameContainer, fragment, "WatchSubFragment_Subfragment")
                    .addToBackStack("WatchSubFragment_Subfragment");
            subfragment = fragment;
        }
        fragmentTransaction.commit();
        return subfragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutResources.fragment_watch_sub, container, false);
        RelativeLayout titlebar = (RelativeLayout)root.findViewById(IdResources.WatchSubTitleBar);

        String title = getTitle();
        // A null title swaps the text title for a custom view, and then no background or right
        // item is applied.
        if ( title == null ) {
            titlebar.addView(createTitleBarView(inflater));
        }
        else {
            TextView titleTextView = (TextView) root.findViewById(IdResources.WatchSubTitle);
            titleTextView.setText(title);
            titleTextView.setTextColor(Color.WHITE);

            titlebar.setBackgroundResource(getTitleBackground());

            View view = createRightItemView();
            if ( view != null ) {
                FrameLayout rightItemContainer = (FrameLayout)root.findViewById(IdResources.WatchSubTitleBarRightItem);
                rightItemContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        FrameLayout frame = (FrameLayout) root.findViewById(IdResources.WatchSubContent);
        View contentView = createContentView();
        frame.addView(contentView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return root;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Any sub-screen detaching resets the shared sub-screen marker to -1.
        WatchFragment.subScreenShown = -1;
    }

    @Override
    public void onPause(){
        super.onPause();

        // The host activity must be an SWActivity; with no activity or no service there is nothing
        // to clear.
        SWService service = getActivity() != null ? ((SWActivity) getActivity()).service : null;
        if (service != null) {
            service.buttonCallback = null;
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        SWService service = getActivity() != null ? ((SWActivity) getActivity()).service : null;
        // The handler is installed only while the screen is resumed; onPause clears it again.
        if (service != null) {
            service.buttonCallback = new ButtonEventHandler(getActivity());
        }
    }
}
