/*
 * Runs the action on the calling worker thread, then posts the follow-up to the main thread, so
 * the follow-up starts only after the action returns; if the action throws, nothing is posted.
 */
package hk.teldato.twitter;

import android.os.Handler;
import android.os.Looper;

final class SequentialRunner implements Runnable {
    final TwitterManager manager;
    final Runnable first, second;

    SequentialRunner(TwitterManager manager, Runnable action, Runnable onComplete) {
        this.manager = manager;
        this.first = action;
        this.second = onComplete;
    }

    @Override
    public final void run() {
        if (first != null) {
            first.run();
        }
        if (second != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(second);
        }
    }
}
