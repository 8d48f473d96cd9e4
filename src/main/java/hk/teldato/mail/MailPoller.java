/*
 * Starts one background mail check and reposts itself on the manager's handler, so once first
 * posted it repeats every 60 seconds.
 */
package hk.teldato.mail;

/**
 * 信箱信息更新器
 */
final class MailPoller implements Runnable {

    /** 信箱管理器 */
    final MailManager manager;

    /**
     * 构建新的信箱信息更新器
     * @param manager 信箱管理器
     */
    MailPoller(MailManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        MailCheckTask mailCheckTask = new MailCheckTask(manager);
        mailCheckTask.execute();

        manager.handler.postDelayed(manager.pollRunnable, 60000);
    }
}
