/*
 * A RunnableFuture whose Callable lives in a TaskSync held by sync. run executes the task once
 * through that holder and then drops it. interruptTask, on a cancellation with the cancelled flag
 * set, swaps the thread recorded in the holder for a waiter node and interrupts it.
 * pendingToString describes the held task while sync is still set.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.locks.LockSupport;

public final class FutureTaskImpl extends AbstractFuture implements RunnableFuture, MarkerInterface {
    /**
     * Volatile, so run and interruptTask on different threads see it cleared. It becomes null
     * after the task runs or after an interrupt attempt.
     */
    public volatile TaskSync sync;

    public FutureTaskImpl(Callable callable) {
        sync = new TaskSync(this, callable);
    }

    @Override
    public final String pendingToString() {
        TaskSync taskSync = sync;
        if (taskSync != null) {
            return "task=[" + taskSync + "]";
        }
        return super.pendingToString();
    }

    @Override
    public final boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public final void run() {
        TaskSync taskSync = sync;
        if (taskSync != null) {
            taskSync.run();
        }
        // Clearing the holder releases the callable. Later pendingToString calls then fall back to
        // the base description.
        sync = null;
    }

    @Override
    public final void interruptTask() {
        TaskSync taskSync;
        Object obj = value;
        // Only a Cancellation with its cancelled flag set, and a holder still present, leads to an
        // interrupt.
        if (obj instanceof Cancellation && ((Cancellation) obj).cancelled && (taskSync = sync) != null) {
            StatusPollTask statusPollTask = TaskSync.WAITER;
            StatusPollTask statusPollTask2 = TaskSync.INTERRUPTED;
            Runnable runnable = (Runnable) taskSync.get();
            if (runnable instanceof Thread) {
                WaiterNode waiterNode = new WaiterNode(taskSync);
                WaiterNode.setThread(waiterNode, Thread.currentThread());
                // The compare-and-set lets only one caller replace the recorded runner thread.
                // After the interrupt, the holder is set to INTERRUPTED. If it held WAITER at that
                // moment, the runner is unparked so it does not stay blocked.
                if (taskSync.compareAndSet(runnable, waiterNode)) {
                    try {
                        ((Thread) runnable).interrupt();
                    } finally {
                        if (((Runnable) taskSync.getAndSet(statusPollTask2)) == statusPollTask) {
                            LockSupport.unpark((Thread) runnable);
                        }
                    }
                }
            }
        }
        this.sync = null;
    }
}
