/*
 * Receives the account list after each round of mail checks.
 */
package hk.teldato.mail;

import hk.teldato.swedawatch.model.MailAccountList;

/**
 * 信箱事件处理接口。
 */
public interface MailCallback {
    public abstract void onMailChecked(MailAccountList accounts);
}
