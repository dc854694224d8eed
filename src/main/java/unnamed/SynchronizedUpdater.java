/*
 * Carries out the atomic-update operations that FutureCore's waiter list, value and listener list
 * rely on, using a lock instead of hardware compare-and-swap. Each compare-and-set or get-and-set
 * locks the target FutureCore, compares by reference and writes only on a match. The thread and
 * next links of a WaiterNode are plain writes with no lock.
 */
package unnamed;

public final class SynchronizedUpdater extends AtomicUpdater {
    @Override
    public final void setThread(WaiterNode node, Thread newValue) {
        node.waiter = newValue;
    }

    @Override
    public final boolean compareAndSetWaiters(FutureCore target, WaiterNode expect, WaiterNode update) {
        synchronized (target) {
            if (target.waiters == expect) {
                target.waiters = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean compareAndSetValue(FutureCore target, Object expect, Object update) {
        synchronized (target) {
            if (target.value == expect) {
                target.value = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean compareAndSetListeners(FutureCore target, ExecutionNode expect, ExecutionNode update) {
        synchronized (target) {
            if (target.listeners == expect) {
                target.listeners = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final ExecutionNode getAndSetListeners(FutureCore target) {
        ExecutionNode executionNode = ExecutionNode.EMPTY;
        synchronized (target) {
            ExecutionNode executionNode1 = target.listeners;
            if (executionNode1 != executionNode) {
                target.listeners = executionNode;
            }
            return executionNode1;
        }
    }

    @Override
    public final void setNext(WaiterNode node, WaiterNode newValue) {
        node.next = newValue;
    }

    @Override
    public final WaiterNode getAndSetWaiters(FutureCore target) {
        WaiterNode waiterNode = WaiterNode.SENTINEL;
        synchronized (target) {
            WaiterNode waiterNode1 = target.waiters;
            if (waiterNode1 != waiterNode) {
                target.waiters = waiterNode;
            }
            return waiterNode1;
        }
    }
}
