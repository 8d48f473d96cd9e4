package ru.garvevan.tw120;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import hk.teldato.swedawatch.database.model.Alert;
import hk.teldato.swedawatch.database.model.AlertKind;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/** The phone's, the user's and the browser's part in the Twitter and Instagram jobs. */
public final class SocialScreens {

    /** Web view cookies as on Android, where a null value sets nothing (Robolectric's throw). */
    @Implements(CookieManager.class)
    public static final class WebViewCookies {
        private static final CookieManager cookies = new RoboCookieManager() {
            @Override public void setCookie(String url, String value) {
                if (value != null) super.setCookie(url, value);
            }
        };

        @Implementation protected static CookieManager getInstance() { return cookies; }
    }

    /** Watch tab → post button (the first click plays the buttons' animation) → the named row. */
    public static void clickPostRow(AppHost host, String title) throws InterruptedException {
        if (find(host.current().getWindow().getDecorView(), title) == null) {
            host.current().findViewById(R.id.Button_Post).performClick();
            host.advance(3000);
            host.current().findViewById(R.id.Button_Post).performClick();
            host.settle();
        }
        View row = find(host.current().getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        row.performClick();
        finishWork(host);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The browser: loads the login screen's page; the server's redirect starts the next page. */
    public static void browse(AppHost host) throws Exception {
        WebView webView = (WebView) ((ViewGroup) host.current().findViewById(android.R.id.content)).getChildAt(0);
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        c.setInstanceFollowRedirects(false);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, c.getHeaderField("Location"), null);
    }

    /** Android handing the finished login screen's result to the activity that started it. */
    public static void returnResult(AppHost host, Activity under) throws InterruptedException {
        Activity login = host.current();
        shadowOf(under).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        finishWork(host);
    }

    public static List<AlertKind> alerts() {
        return Alert.findAll().stream().map(Alert::getKind).collect(Collectors.toList());
    }

    /** Runs the main thread's work until the app's social threads (and any just starting) end. */
    public static void finishWork(AppHost host) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (Thread.getAllStackTraces().entrySet().stream().noneMatch(e -> e.getKey() != Thread.currentThread() && !e.getKey().isDaemon()
                    && (e.getValue().length == 0 || Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().matches("hk\\.teldato\\.(twitter|instagram)\\..*"))))) {
                host.settle();
                return;
            }
            Thread.sleep(10);
        }
        throw new IllegalStateException("background work did not end");
    }
}
