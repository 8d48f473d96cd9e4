package hk.teldato.ble;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Runs one GATT operation at a time, in the order queued. The operation's callback calls
 * complete() to let the next one run. Completions arrive on binder threads, so every method holds
 * the queue's lock.
 */
final class BleOperationQueue {
    private static BleOperationQueue instance = null;
    private final LinkedList<String> addresses = new LinkedList<>();
    private final LinkedList<Runnable> tasks = new LinkedList<>();
    // Address of the operation in flight, null while the queue is idle.
    private String running = null;

    static synchronized BleOperationQueue getInstance() {
        if (instance == null) {
            instance = new BleOperationQueue();
        }
        return instance;
    }

    synchronized void enqueue(String address, Runnable task) {
        this.addresses.add(address);
        this.tasks.add(task);
        if (this.running == null) {
            next();
        }
    }

    synchronized void complete() {
        this.running = null;
        next();
    }

    /**
     * Drops the address's queued operations and releases its operation in flight, whose callback
     * will not come.
     */
    synchronized void clear(String address) {
        Iterator<String> a = this.addresses.iterator();
        Iterator<Runnable> t = this.tasks.iterator();
        while (a.hasNext()) {
            t.next();
            if (a.next().equals(address)) {
                a.remove();
                t.remove();
            }
        }
        if (address.equals(this.running)) {
            complete();
        }
    }

    private void next() {
        // running is set before the task runs, because a callback may complete it at once.
        if (!this.tasks.isEmpty()) {
            this.running = this.addresses.poll();
            this.tasks.poll().run();
        }
    }
}
