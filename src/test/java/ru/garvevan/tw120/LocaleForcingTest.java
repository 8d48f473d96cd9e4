/*
 * Checks the locale the app ends up with when Robolectric starts it under a given device language:
 * German falls back to ru-RU, Hong Kong Chinese becomes zh-TW, and US English is kept.
 */
package ru.garvevan.tw120;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LocaleForcingTest {

    /**
     * Reads the locale that the application's resources resolve against, which is the value the
     * forcing changes, not only the JVM default.
     */
    private static Locale appLocale() {
        return RuntimeEnvironment.getApplication().getResources().getConfiguration().locale;
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void unsupportedLanguageFallsBackToRussian() {
        assertEquals(new Locale("ru", "RU"), appLocale());
        // The fallback must also reach the JVM default locale, so formatting done outside
        // resources sees ru-RU too.
        assertEquals(new Locale("ru", "RU"), Locale.getDefault());
    }

    @Test
    @Config(qualifiers = "zh-rHK")
    public void chineseOutsideMainlandBecomesTraditional() {
        assertEquals(new Locale("zh", "TW"), appLocale());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void englishStaysAsItIs() {
        assertEquals(new Locale("en", "US"), appLocale());
    }
}
