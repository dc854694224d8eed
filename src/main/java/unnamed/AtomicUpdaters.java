/*
 * Carries out the atomic field operations declared by AtomicHelper with five reflective field
 * updaters handed in by the constructor: one each for a waiter node's thread and next link, and
 * one each for a future's waiter head, state and value. The three compare-and-set methods loop
 * until the swap succeeds or the field is seen to hold something other than the expected value.
 * clearState and takeHead swap in a fixed marker and return whatever was there before.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaters extends AtomicHelper {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * Each updater must be bound to the matching field, because the casts in clearState and
     * takeHead assume that the state field holds ExecutionNode values and the head field holds
     * WaiterNode values.
     */
    public AtomicUpdaters(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.headUpdater = headUpdater;
        this.stateUpdater = stateUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final void setNext(WaiterNode node, WaiterNode newNext) {
        // lazySet is an ordered store that may reach other threads later than a plain volatile
        // write would.
        this.nextUpdater.lazySet(node, newNext);
    }

    @Override
    public final void setThread(WaiterNode node, Thread newThread) {
        this.threadUpdater.lazySet(node, newThread);
    }

    @Override
    public final boolean casHead(AbstractFuture abstractFuture, WaiterNode expect, WaiterNode update) {
        // retry only while the field still holds the expected value
        while (true) {
            if (this.headUpdater.compareAndSet(abstractFuture, expect, update)) {
                return true;
            }
            // A false result therefore means the head was seen holding a value other than expect,
            // not just that one attempt failed.
            if (this.headUpdater.get(abstractFuture) != expect) {
                return false;
            }
        }
    }

    @Override
    public final boolean casValue(AbstractFuture abstractFuture, Object expect, Object update) {
        while (true) {
            if (this.valueUpdater.compareAndSet(abstractFuture, expect, update)) {
                return true;
            }
            if (this.valueUpdater.get(abstractFuture) != expect) {
                return false;
            }
        }
    }

    @Override
    public final boolean casState(AbstractFuture abstractFuture, ExecutionNode expect, ExecutionNode update) {
        while (true) {
            if (this.stateUpdater.compareAndSet(abstractFuture, expect, update)) {
                return true;
            }
            if (this.stateUpdater.get(abstractFuture) != expect) {
                return false;
            }
        }
    }

    @Override
    public final ExecutionNode clearState(AbstractFuture abstractFuture) {
        // This is an unconditional swap: the previous state is returned and the field is left
        // holding ExecutionNode.EMPTY.
        return (ExecutionNode) this.stateUpdater.getAndSet(abstractFuture, ExecutionNode.EMPTY);
    }

    @Override
    public final WaiterNode takeHead(AbstractFuture abstractFuture) {
        return (WaiterNode) this.headUpdater.getAndSet(abstractFuture, WaiterNode.SENTINEL);
    }
}
