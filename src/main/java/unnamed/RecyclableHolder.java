/*
 * Wraps a key so equality and hashing come from the key, reusing holders from a shared static pool
 * when one is available.
 */
package unnamed;

import java.util.ArrayDeque;

public final class RecyclableHolder {
    public static final ArrayDeque pool = new ArrayDeque(0);
    public Object key;

    public static RecyclableHolder obtain(Object key) {
        RecyclableHolder holder;
        // Only the poll is locked, because ArrayDeque is not thread-safe; the key is set on a
        // holder that this thread alone now owns.
        synchronized (pool) {
            holder = (RecyclableHolder) pool.poll();
        }
        if (holder == null) {
            holder = new RecyclableHolder();
        }
        holder.key = key;
        return holder;
    }

    @Override
    public final boolean equals(Object other) {
        // key must be non-null here and in hashCode, or a NullPointerException is thrown.
        return (other instanceof RecyclableHolder) && this.key.equals(((RecyclableHolder) other).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
