/*
 * Shows one page of instructions as a list of icon-and-text rows, chosen by an
 * InstructionInfoType. newInstance stores the type in the arguments, onCreate reads it back into
 * info, and onCreateView builds the adapter, which loads a typed icon array and a string array
 * from the type's resource ids. The adapter's icon array is recycled in onDestroyView, and the
 * host activity is notified through InstructionFragmentListener when the fragment is destroyed.
 */
package hk.teldato.swedawatch.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.InstructionResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;

public class InstructionFragment extends SWFragment {

	public interface InstructionInfo {

        int getIconRes();
        int getTextRes();
	}

	/**
	 * Each constant names a pair of array resources: an icon array and a text array that must have
	 * the same length.
	 */
	public enum InstructionInfoType implements InstructionInfo{

        Type1 {
            @Override
            public final int getIconRes() {
                return InstructionResources.instruction_icon_1;
            }

            @Override
            public final int getTextRes() {
                return InstructionResources.instruction_string_1;
            }
        },
        Type2 {
            @Override
            public final int getIconRes() {
                return InstructionResources.instruction_icon_2;
            }

            @Override
            public final int getTextRes() {
                return InstructionResources.instruction_string_2;
            }
        },
        Type3 {
            @Override
            public final int getIconRes() {
                return InstructionResources.instruction_icon_3;
            }

            @Override
            public final int getTextRes() {
                return InstructionResources.instruction_string_3;
            }
        },
        Type4 {
            @Override
            public final int getIconRes() {
                return InstructionResources.instruction_icon_4;
            }

            @Override
            public final int getTextRes() {
                return InstructionResources.instruction_string_4;
            }
        },
    }

	public interface InstructionFragmentListener {

		void onFragmentDestroyed();

	}

	/**
	 * Set in onCreate from the arguments; the adapter reads it, so it must be set before
	 * onCreateView runs.
	 */
	InstructionInfo info;
	
	/**
	 * Stays null when the host activity does not implement InstructionFragmentListener.
	 */
	InstructionFragmentListener listener;

	private InstructionListAdapter adapter;

	/**
	 * The type is passed as a Serializable in the arguments, so it is still there when the system
	 * recreates the fragment.
	 */
	public static InstructionFragment newInstance(InstructionInfoType type){
		InstructionFragment fragment = new InstructionFragment();
		Bundle bundle = new Bundle(1);
		bundle.putSerializable("KEY_INSTRUCTION_INFO_TYPE", type);
		fragment.setArguments(bundle);
		
    	return fragment;
    }
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement the interface throws ClassCastException here; the
		// exception is printed and listener stays null.
		try {
			listener = (InstructionFragmentListener) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		info = (InstructionInfo) getArguments().get("KEY_INSTRUCTION_INFO_TYPE");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		ListView view = new ListView(getActivity());
		view.setBackgroundResource(DrawableResources.note_paper);
		adapter = new InstructionListAdapter();
		view.setAdapter(adapter);
	   	return view;
	}

	@Override
	public void onDestroyView() {
		// Recycling after super returns the TypedArray to the system; the next onCreateView makes
		// a new adapter and, with it, a new array.
		super.onDestroyView();
		// The view's adapter holds the icon array while the view lives.
		adapter.icons.recycle();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// This check covers hosts that did not implement the listener.
		if(listener!=null){
			listener.onFragmentDestroyed();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		{
			ActionBar bar = getActivity().getActionBar();
			bar.setTitle(getString(StringResources.instruction));
		}
	}

	private class InstructionListAdapter extends BaseAdapter{

	    TypedArray icons;

        String[] descriptions;

		private InstructionListAdapter(){
            // the 'instruction_icon' must match with 'instruction_string' in the array.xml
			icons = getResources().obtainTypedArray(info.getIconRes());
			// Both arrays are read by position, so a length mismatch, such as 5 icons and 4 texts,
			// would index past the strings; the icon array is recycled before throwing so it is
			// not leaked.
			descriptions = getResources().getStringArray(info.getTextRes());
            if (icons.length() != descriptions.length) {
                icons.recycle();
                throw new RuntimeException("Please check the arrays.xml" +
                        " if the number of icon(" + icons.length() +
                        ") and description(" + descriptions.length +
                        ") is the same for this page");
            }
		}

		@Override
		public int getCount() {
			// The row count follows the icon count, which the constructor has checked equals the
			// description count.
			return icons.length();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Recycled rows are reused and only a missing row is inflated; in both cases the icon
			// and text are reset below.
			if(convertView==null) convertView = View.inflate(getActivity(), LayoutResources.cell_instruction_list, null);
				
			ImageView icon = (ImageView)convertView.findViewById(IdResources.Image_Icon);
			TextView content = (TextView)convertView.findViewById(IdResources.Text_Content);
			
			// An entry that is not a resource reference yields the default value 0.
			icon.setImageResource(icons.getResourceId(position, 0));
			content.setText(descriptions[position]);
			
			return convertView;
		}

	}
}
