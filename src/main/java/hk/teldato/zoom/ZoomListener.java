/*
 * Zoom events from a pinch gesture: a start, one signed step per scale update, then an end.
 */
package hk.teldato.zoom;

public interface ZoomListener
{
	public void onZoomStart();
	public void onZoomStep(int stepSize);
	public void onZoomEnd();
}
