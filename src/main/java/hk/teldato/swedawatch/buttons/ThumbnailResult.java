/*
 * Decoded bitmap, plus thumbnail bytes and size when used.
 */
package hk.teldato.swedawatch.buttons;

import android.graphics.Bitmap;

final class ThumbnailResult {
	public Bitmap bitmap;
	public byte[] thumbnail;
	public int width;
	public int height;

	public ThumbnailResult() {
	}
}
