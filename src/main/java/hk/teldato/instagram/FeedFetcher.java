/*
 * Polls the user's Instagram feed for its newest item and sends a local "IGNewsFeedBroadCast"
 * intent when that item is newer than the time kept in preferences. The access token is read from
 * preferences, where the token exchange stored it, not from the manager.
 */
package hk.teldato.instagram;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.json.JSONTokener;

import hk.teldato.swedawatch.model.SWPreferences;

public final class FeedFetcher implements Runnable {
    final InstagramManager manager;

    public FeedFetcher(InstagramManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        HttpURLConnection urlConnection = null;

        // count=1 limits the reply to a single entry, which is why only index 0 of data is read
        // below.
        String params = "count=1&access_token=" + SWPreferences.getString("SP_KEY_INSTAGRAM_ACCESS_TOKEN", null);
        try {
            URL url = null;
            try {
                url = new URL(manager.baseUrl + "/v1/users/self/feed?" + params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            String response = null;

            new StringBuilder("InstagramManager run - urlConnection.getResponseCode(): ").append(urlConnection.getResponseCode());
            response = manager.readStream(urlConnection.getInputStream());
            // created_time arrives as a string and is parsed to a long; an empty data array or a
            // non-numeric value throws here, is logged, and no broadcast is sent.
            final long createdTime = Long.valueOf((String) ((JSONObject) (new JSONTokener(response).nextValue())).getJSONArray("data").getJSONObject(0).get("created_time"));
            // Strictly greater, so polling the same newest item again sends no second broadcast;
            // the stored time is updated before broadcasting.
            if (createdTime > SWPreferences.getLong("SP_KEY_TWITTER_CREATED_TIME")) {
                SWPreferences.putLong("SP_KEY_TWITTER_CREATED_TIME", createdTime);
                LocalBroadcastManager.getInstance(SWPreferences.appContext).sendBroadcast(new Intent("IGNewsFeedBroadCast"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

    }
}
