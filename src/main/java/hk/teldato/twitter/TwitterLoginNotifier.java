/*
 * Follow-up step that tells the listener about success only when the step before it left loggedIn
 * true.
 */
package hk.teldato.twitter;

public final class TwitterLoginNotifier implements Runnable {
    final TwitterManager manager;

    public TwitterLoginNotifier(TwitterManager manager){
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (manager.loggedIn) {
            if (manager.listener != null) manager.listener.onLoginSuccess();
        }
    }
}
