package hk.teldato.reminder;

/**
 * Checks for alarms and then reschedules itself, so the period is 60 s plus the time the check
 * takes. To stop it, remove checkRunnable from the handler.
 */
final class AlarmPollTask implements Runnable {
    final ReminderChecker checker;

    AlarmPollTask(ReminderChecker checker) {
        this.checker = checker;
    }

    public final void run() {
        this.checker.checkUpcomingAlarms();
        this.checker.handler.postDelayed(this.checker.checkRunnable, 60000); // 60s
    }
}
