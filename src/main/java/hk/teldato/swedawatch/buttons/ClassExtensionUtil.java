/*
 * Resolves, for a given class, a variant whose name is the original class name followed by a
 * suffix read from app meta-data, then builds Intents or instances from whichever class resolved.
 * The lookup falls back to the given class when no variant loads. newInstance searches the
 * resolved class's public methods for a factory whose name contains "newInstance" and whose
 * parameters accept the arguments. Only Fragment subclasses fall back to a public no-argument
 * constructor when no such factory is found.
 */
package hk.teldato.swedawatch.buttons;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ClassExtensionUtil {
	/**
	 * Appends the "hk.teldato.classextension" meta-data suffix to the class name. If that name
	 * does not load, the given class is returned.
	 */
	public static Class getExtendedClass(Class clazz) {
		// With an empty suffix the lookup name is the given class's own name.
		String classExtension = hk.teldato.swedawatch.model.SWPreferences.getMetaData()
				.getString("hk.teldato.classextension", "");
		String extendedClassName = clazz.getName() + classExtension;
		Class newclazz = clazz;
		try {
			Log.w("ClassExtensionUtil",
					"ClassExtensionUtil getClass - : " + extendedClassName);
			newclazz = Class.forName(extendedClassName);
		} catch (ClassNotFoundException ex) {
			Log.w("ClassExtensionUtil",
					"ClassExtensionUtil getClass - : ClassNotFoundException - "
							+ extendedClassName);
		}
		return newclazz;
	}

	public static Intent createIntent(Context context, Class clazz) {
		Class newClazz = getExtendedClass(clazz);
		return new Intent(context, newClazz);
	}

	public static <T> T newInstance(Class<T> clazz,
									Object... arguments)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		Class newClazz = getExtendedClass(clazz);
		Method newInstance = null;
		// getMethods includes inherited public methods in no fixed order, and the name test uses
		// contains, so any method with "newInstance" in its name is a candidate.
		for (Method method : newClazz.getMethods()) {
			if (method.getName().contains("newInstance")) {
				Class[] parameterTypes = method.getParameterTypes();
				if (arguments != null
						&& arguments.length == parameterTypes.length) {
					boolean argsFound = true;
					for (int i = 0; i < arguments.length; i++) {
						// A null argument fits any parameter type, so it never rules a candidate
						// out.
						if (arguments[i] == null) {
							continue;
						}

						if (arguments[i].getClass() != parameterTypes[i]) {
							// Parameters must accept the argument's runtime class; a primitive
							// parameter such as int is not assignable from Integer, so such
							// methods do not match.
							if (!parameterTypes[i].isAssignableFrom(arguments[i]
									.getClass())) {
								argsFound = false;
								break;
							}
						}
					}
					if (argsFound) {
						newInstance = method;
						break;
					}
				}
				// Without arguments only the first matching name is checked.
				if (arguments == null) {
					if (parameterTypes.length == 0) {
						newInstance = method;
					}
					break;
				}
			}
		}

		// Classes that are not Fragments fail here instead of being constructed directly.
		if (newInstance == null) {
			if (!(Fragment.class.isAssignableFrom(newClazz))) {
				throw new IllegalAccessException(
						"newInstance() with given arguments not found - class: "
								+ clazz.getName());
			}
			@SuppressWarnings("unchecked")
			Constructor<T> constructor = newClazz.getConstructor();
			T t = constructor.newInstance();
			return t;
		}
		@SuppressWarnings("unchecked")
		T t = (T) newInstance.invoke(null, arguments);
		return t;
	}
}
