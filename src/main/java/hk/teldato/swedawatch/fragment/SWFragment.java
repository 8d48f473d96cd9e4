package hk.teldato.swedawatch.fragment;

import android.support.v4.app.Fragment;

/**
 * Abstract class of fragment
 */
public abstract class SWFragment extends Fragment {
}
