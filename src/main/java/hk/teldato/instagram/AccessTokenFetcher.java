/*
 * Trades an OAuth authorization code for an Instagram access token on a background thread, saves
 * it to preferences, then posts the manager's callback to the main thread. Credentials and URLs
 * come from the shared InstagramManager, and the token is written back to its accessToken field
 * before the callback runs.
 */
package hk.teldato.instagram;

import android.os.Handler;
import android.os.Looper;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;
import org.json.JSONTokener;

import hk.teldato.swedawatch.model.SWPreferences;

public final class AccessTokenFetcher implements Runnable {
    final InstagramManager manager;
    final String code;

    public AccessTokenFetcher(InstagramManager manager, String code){
        this.manager = manager;
        this.code = code;
    }

    @Override
    public final void run() {
        HttpURLConnection urlConnection = null;
        try {
            URL url = null;
            try {
                url = new URL(manager.baseUrl + "/oauth/access_token/");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
            wr.write("client_id=" + manager.clientId + "&client_secret=" + manager.clientSecret + "&grant_type=authorization_code&redirect_uri=" + manager.callbackUrl + "&code=" + code);
            wr.flush();

            String response = manager.readStream(urlConnection.getInputStream());
            // nextValue returns the first JSON value, so a reply that is not an object fails this
            // cast and ends up in the catch below.
            JSONObject json = (JSONObject) new JSONTokener(response).nextValue();
            manager.accessToken = json.getString("access_token");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // This runs after the finally block whether or not the exchange worked, so on failure the
        // token already held is saved again and the callback still fires.
        SWPreferences.putString("SP_KEY_INSTAGRAM_ACCESS_TOKEN", manager.accessToken);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(manager.callback);
    }
}
