package hk.teldato.twitter;

/**
 * Posted after verification. It notifies the listener only when loggedIn is true.
 */
final class TwitterLoginCallback implements Runnable {
    final TwitterManager manager;

    TwitterLoginCallback(TwitterManager manager){
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (manager.loggedIn) {
            if (manager.listener != null) manager.listener.onLoginSuccess();
        } else {
            if (manager.listener != null) {
                TwitterLoginListener listener = manager.listener;
            }
        }
    }
}
