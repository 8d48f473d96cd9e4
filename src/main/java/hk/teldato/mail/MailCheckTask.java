/*
 * Checks each configured account's inbox in the background and broadcasts "MailUpdateBroadcast"
 * when the newest message was sent after that account's lastSync time. Accounts are handled one at
 * a time, and an error on one is logged without stopping the rest. Afterwards the manager's
 * listener gets the whole list on the main thread, even if every check failed.
 */
package hk.teldato.mail;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Date;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;

import hk.teldato.swedawatch.model.MailAccount;

/**
 * 自定义异步任务，用于管理信箱的更新
 */
final class MailCheckTask extends AsyncTask<Void, Void, Void> {

    /** 信箱管理器 */
    final MailManager manager;

    /**
     * 构建新的信箱检查任务
     * @param manager 信箱管理器
     */
    MailCheckTask(MailManager manager) {
        this.manager = manager;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        // waits until no other thread holds the manager's lock
        synchronized (manager) {
        }
        if (manager.accounts != null && manager.accounts.size() != 0) {
            for (MailAccount account : manager.accounts) {
                Properties props = new Properties();
                // imaps selects IMAP over SSL; SSL accounts also get an explicit SSL socket
                // factory, and socket-factory fallback is disabled in both cases.
                String protocol = account.ssl ? "imaps" : "imap";
                props.setProperty("mail.store.protocol", protocol);

                if (account.ssl) {
                    props.setProperty("mail." + protocol + ".socketFactory.class", "javax.net.ssl.SSLSocketFactory");
                }
                props.setProperty("mail." + protocol + ".socketFactory.fallback", "false");
                // A port of zero or below keeps the protocol's default port.
                if (account.port > 0) {
                    props.setProperty("mail." + protocol + ".port", String.valueOf(account.port));
                }

                Store store = null;
                try {
                    Session session = Session.getInstance(props, null);
                    store = session.getStore();
                    store.connect(account.host, account.username, account.password);

                    Folder folder = store.getFolder("INBOX");
                    folder.open(Folder.READ_ONLY);

                    // The highest message number is taken as the latest message; an empty inbox
                    // throws here and leaves lastSync unchanged.
                    Message lastMail = folder.getMessage(folder.getMessageCount());
                    Date lastMailDate = lastMail.getSentDate();

                    if (lastMailDate.getTime() > account.lastSync) {
                        LocalBroadcastManager.getInstance(manager.context).sendBroadcast(new Intent("MailUpdateBroadcast"));
                    }
                    // lastSync is set even when the date is not newer; with lastSync 1000 and a
                    // newest date of 2000 one broadcast goes out, and the next poll compares 2000
                    // with 2000 and stays silent.
                    account.lastSync = lastMailDate.getTime();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        if (store != null) store.close();
                    } catch (MessagingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        if(manager.listener != null) manager.listener.onMailChecked(manager.accounts);
    }
}
