/*
 * Reads the newest status on the user's Twitter home timeline and broadcasts "TweetBroadCast" when
 * it was created after the time kept in preferences. With no client yet, it starts a login
 * instead.
 */
package hk.teldato.twitter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Date;

import twitter4j.Paging;
import twitter4j.ResponseList;
import twitter4j.Status;

import hk.teldato.swedawatch.model.SWPreferences;

public final class TweetFetcher implements Runnable {
    final TwitterManager manager;

    public TweetFetcher(TwitterManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        try {
            if (manager.twitter != null) {
                // Paging(1) asks for the first page; an empty page makes get(0) throw, and the
                // catch logs it.
                ResponseList<Status> statusList = manager.twitter.getHomeTimeline(new Paging(1));
                Date createdAt = statusList.get(0).getCreatedAt();
                Date lastUpdate = new Date(SWPreferences.getLong("SP_KEY_TWITTER_CREATED_AT"));
                if (createdAt.after(lastUpdate)) {
                    SWPreferences.putLong("SP_KEY_TWITTER_CREATED_AT", createdAt.getTime());
                    LocalBroadcastManager.getInstance(SWPreferences.appContext).sendBroadcast(new Intent("TweetBroadCast"));
                }
            } else {
                // With a null listener, a successful login triggers no callback.
                manager.login(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
