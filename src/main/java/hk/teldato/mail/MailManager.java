/*
 * Holds the accounts, listener and context used for mail polling; posting pollRunnable on its
 * handler starts a check that repeats every 60 seconds.
 */
package hk.teldato.mail;

import android.content.Context;
import android.os.Handler;

import hk.teldato.swedawatch.model.MailAccountList;

public final class MailManager {
    public MailAccountList accounts;
    public MailCallback listener;

    Context context;

    public Runnable pollRunnable = new MailPoller(this);
    public Handler handler;

    public MailManager(Context context) {
        this.context = context;
        handler = new Handler();
    }
}
