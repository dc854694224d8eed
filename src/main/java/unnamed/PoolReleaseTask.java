/*
 * Size-bounded LRU cache that hands the key of each removed entry back to the shared static
 * RecyclableHolder pool.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PoolReleaseTask extends BoundedLruCache {
    @Override
    public final void entryRemoved(Object obj, Object value) {
        RecyclableHolder recyclableHolder = (RecyclableHolder) obj;
        recyclableHolder.getClass();
        ArrayDeque arrayDeque = RecyclableHolder.pool;
        // The pool is static and shared, so the offer is made while holding the deque's lock.
        synchronized (arrayDeque) {
            arrayDeque.offer(recyclableHolder);
        }
    }

    public PoolReleaseTask(long maxSize) {
        super(maxSize);
    }
}
