/*
 * Checks the shared BleOperationQueue: one operation runs at a time in enqueue order, and clear
 * drops only the given address's work.
 */
package hk.teldato.ble;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class BleOperationQueueTest {

    @Test
    public void runsOneOperationAtATimeInOrderAndClearReleasesOnlyItsAddress() {
        BleOperationQueue queue = BleOperationQueue.getInstance();
        List<String> ran = new ArrayList<>();
        queue.enqueue("A", () -> ran.add("a1"));
        queue.enqueue("B", () -> ran.add("b1"));
        queue.enqueue("A", () -> ran.add("a2"));
        assertEquals("[a1]", ran.toString());
        queue.complete();
        assertEquals("[a1, b1]", ran.toString());
        // b1 is the running operation, so clearing B frees the queue and a2 starts.
        queue.clear("B");
        assertEquals("[a1, b1, a2]", ran.toString());
        queue.enqueue("B", () -> ran.add("b2"));
        // a2 (address A) is running, so only the waiting b2 is dropped, unrun.
        queue.clear("B");
        queue.complete();
        queue.enqueue("A", () -> ran.add("a3"));
        assertEquals("[a1, b1, a2, a3]", ran.toString());
        queue.complete();
    }
}
