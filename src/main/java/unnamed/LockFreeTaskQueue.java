/*
 * Lock-free queue of Runnables built from a chain of segments, with the current one held in a
 * single volatile field. Adding, removing and closing each work on the current segment. When that
 * segment refuses, the operation swings the field to its successor with compare-and-set and
 * retries. A helper stops its CAS loop as soon as another thread has already replaced the segment,
 * so the field only moves forward.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeTaskQueue {
    /**
     * Updates _cur atomically; the field-name string must match the declared volatile field or
     * class initialization fails.
     */
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, "_cur");
    private volatile Object _cur;

    public LockFreeTaskQueue() {
        this._cur = new QueueSegment(8, false);
    }

    public final boolean addLast(Runnable runnable) {
        while (true) {
            QueueSegment current = (QueueSegment) this._cur;
            // 0: added, 1: segment frozen, 2: queue closed
            int result = current.addLast(runnable);
            if (result == 0) {
                return true;
            }
            // Result codes other than 0, 1 and 2 fall through both branches and retry on the same
            // segment.
            if (result != 1) {
                if (result == 2) {
                    return false;
                }
            } else {
                AtomicReferenceFieldUpdater updater = STATE_UPDATER;
                QueueSegment next = current.next();
                // Move on to the next segment unless another thread already did
                while (!updater.compareAndSet(this, current, next) && updater.get(this) == current) {
                }
            }
        }
    }

    public final Object removeFirstOrNull() {
        while (true) {
            QueueSegment current = (QueueSegment) this._cur;
            Object removed = current.removeFirstOrNull();
            // FROZEN is a sentinel meaning this segment no longer serves removals. Any other
            // value, null included, is returned to the caller directly.
            if (removed != QueueSegment.FROZEN) {
                return removed;
            }
            AtomicReferenceFieldUpdater updater = STATE_UPDATER;
            QueueSegment next = current.next();
            while (!updater.compareAndSet(this, current, next) && updater.get(this) == current) {
            }
        }
    }

    public final int size() {
        // Counts only the current segment, read without locking, so under concurrent use the value
        // is a momentary snapshot.
        return ((QueueSegment) this._cur).size();
    }

    public final void close() {
        while (true) {
            QueueSegment current = (QueueSegment) this._cur;
            // When close() returns false, the code moves to the next segment the same way addLast
            // does and tries again.
            if (current.close()) {
                return;
            }
            AtomicReferenceFieldUpdater updater = STATE_UPDATER;
            QueueSegment next = current.next();
            while (!updater.compareAndSet(this, current, next) && updater.get(this) == current) {
            }
        }
    }
}
