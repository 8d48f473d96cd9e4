/*
 * Keeps the Instagram OAuth settings and the current access token in one process-wide instance
 * shared by the fetcher runnables in this package. Settings are read from the application's
 * manifest metadata when the instance is first requested, and readStream turns an HTTP body into
 * one string for JSON parsing.
 */
package hk.teldato.instagram;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import hk.teldato.swedawatch.model.SWPreferences;

public final class InstagramManager {
    private static InstagramManager instance;

    public String clientId, callbackUrl, accessToken, baseUrl;
    String clientSecret;
    public Activity activity;
    public Runnable callback;

    private Handler handler;

    private InstagramManager() {
        Bundle bundle = SWPreferences.getMetaData();
        clientId = bundle.getString("hk.teldato.swedawatch.instagram.clientid");
        clientSecret = bundle.getString("hk.teldato.swedawatch.instagram.clientsecret");
        callbackUrl = bundle.getString("hk.teldato.swedawatch.instagram.callbackurl");
        baseUrl = bundle.getString("hk.teldato.swedawatch.instagram.baseurl");

        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized so that two threads asking at the same moment cannot each build an instance.
     */
    public static synchronized InstagramManager getInstance() {
        if (instance == null) {
            instance = new InstagramManager();
        }
        return instance;
    }

    /**
     * Lines are joined with their line breaks dropped, which does not affect JSON; a null stream
     * yields an empty string, and the stream is closed even if reading throws.
     */
    static String readStream(InputStream in) throws IOException {
        String result = "";
        if (in != null) {
            StringBuilder sb = new StringBuilder();
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line = "";
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
            } finally {
                in.close();
            }
            result = sb.toString();
        }
        return result;
    }
}
