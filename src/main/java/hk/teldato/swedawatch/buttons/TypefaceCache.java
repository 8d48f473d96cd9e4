/*
 * Caches typefaces loaded from the assets "fonts/" folder, keyed by file name, so repeated
 * requests reuse one Typeface.
 */
package hk.teldato.swedawatch.buttons;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public final class TypefaceCache {
	private static Map<String, Typeface> cache = new HashMap<String, Typeface>();

	public static Typeface loadTypeface(Context context, String fontName) {
		Typeface typeface = cache.get(fontName);
		if (typeface == null) {
			// Only the first call for a name reads assets; its context is used for that.
			typeface = Typeface.createFromAsset(context.getAssets(),
					"fonts/" + fontName);
			cache.put(fontName, typeface);
		}
		return typeface;
	}
}
