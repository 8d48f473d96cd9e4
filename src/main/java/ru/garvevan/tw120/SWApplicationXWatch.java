/*
 * Sets the app's locale once at startup by changing the base context's resource configuration and
 * the default Locale. Any language other than English, Chinese or Russian falls back to ru_RU, and
 * Chinese with any country but CN becomes zh_TW.
 */
package ru.garvevan.tw120;

import android.app.Application;
import android.content.res.Configuration;

import java.util.Locale;

public class SWApplicationXWatch extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Configuration config = getBaseContext().getResources().getConfiguration();
        Locale locale;
        String lang = config.locale.getLanguage();

        // Only the language is compared, ignoring case, so the country plays no part here.
        boolean supportedLanguage = lang.equalsIgnoreCase("en") || lang.equalsIgnoreCase("zh") || lang.equalsIgnoreCase("ru");

        if (!supportedLanguage) {
            locale = new Locale("ru", "RU");
            Locale.setDefault(locale);
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }


        // The locale is read again so a ru_RU fallback counts as well. Russian never reaches the
        // Chinese branch.
        Locale currentLocale = config.locale;
        String language = currentLocale.getLanguage();
        String country = currentLocale.getCountry();

        boolean isChineseLanguageButNotSimplifiedChineseCountry = false;

        // Example: zh_HK or bare zh switches to zh_TW, zh_CN stays as it is, and de_DE has already
        // become ru_RU.
        if (language.equalsIgnoreCase("zh")) {

            if (country.equalsIgnoreCase("CN")) {
                isChineseLanguageButNotSimplifiedChineseCountry = false;
            } else {
                isChineseLanguageButNotSimplifiedChineseCountry = true;
            }
        }


        if (isChineseLanguageButNotSimplifiedChineseCountry) {
            locale = new Locale("zh", "TW");
            Locale.setDefault(locale);
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    /**
     * Only calls the superclass; the locale set in onCreate is not applied again here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
