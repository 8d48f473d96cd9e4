/*
 * Reuses the parent watch face's layout, animation and lifecycle behaviour unchanged.
 */
package hk.teldato.swedawatch.fragment;

public class WatchFragmentXWatch extends WatchFragmentSmartII {

}
