/*
 * Creates Payload objects of one of two kinds, chosen by mode, and keeps recycled payloads in a
 * deque holding at most 20.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ObjectPool {
    public final int mode;
    public final ArrayDeque pool;

    public ObjectPool(int i) {
        this.mode = i;
        // Reading the field makes sure CharArrayHolder is initialised.
        char[] chars = CharArrayHolder.chars;
        // The initial capacity matches the cap of 20 enforced in recycle.
        this.pool = new ArrayDeque(20);
    }

    public final Payload obtain() {
        switch (mode) {
            case 0:
                return new ArrayKey(this);
            default:
                return new BitmapPoolKey(this);
        }
    }

    public final void recycle(Payload payload) {
        ArrayDeque arrayDeque = pool;
        // Once 20 payloads are held, further ones are dropped and left to the garbage collector.
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(payload);
        }
    }
}
