/*
 * Layout inflater factory that builds each view itself, first from the tag name as given, then
 * with an "android.widget." prefix. Every TextView it creates, subclasses included, gets the font
 * from preferences. Returning null leaves the tag to the inflater's normal handling.
 */
package hk.teldato.swedawatch.buttons;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public final class FontInflaterFactory implements LayoutInflater.Factory {
	private static View createViewByName(String name, Context context,
			AttributeSet attrs) {
		View view = null;
		LayoutInflater inflater = LayoutInflater.from(context);

		try {
			// With a null prefix the name must be fully qualified, so bare tags such as "TextView"
			// fail here and reach the prefixed retry.
			view = inflater.createView(name, null, attrs);
		} catch (Exception inflateEx) {
			try {
				view = inflater.createView("android.widget." + name,
						null,
						attrs);
			} catch (Exception inflateEx2) {
				// Leave it to the default inflation.
			}
		}

		return view;
	}

	@Override
	public final View onCreateView(String name, Context context,
			AttributeSet attrs) {
		View view = createViewByName(name, context, attrs);
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String fontname = hk.teldato.swedawatch.model.SWPreferences.getFont();
			// A null font name keeps the view's default typeface.
			if (fontname != null) {
				Typeface typeface = TypefaceCache.loadTypeface(
						hk.teldato.swedawatch.model.SWPreferences.appContext,
						fontname);
				text.setTypeface(typeface);
			}
		}
		return view;
	}
}
