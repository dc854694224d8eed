/*
 * Gives a future type Wbi and its WaiterNode list atomic field access through sun.misc.Unsafe. The
 * static block obtains the Unsafe instance, directly or through a privileged action, and records
 * the memory offsets of Wbi's b2i, c2c and tim fields and of WaiterNode's Ipw and tim fields. The
 * put methods write node fields with plain stores, the cas methods compare-and-set Wbi fields
 * through helper classes, and the clear methods swap a list head for its end marker.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeFutureAtomics extends rVV {
    public static final long listenersOffset;
    public static final long nextOffset;
    public static final long threadOffset;
    public static final Unsafe unsafe;
    public static final long valueOffset;
    public static final long waitersOffset;

    @Override
    public final void putThread(WaiterNode node, Thread newValue) {
        // A plain, non-volatile store, unlike the compare-and-set methods below.
        unsafe.putObject(node, threadOffset, newValue);
    }

    @Override
    public final void putNext(WaiterNode node, WaiterNode newValue) {
        unsafe.putObject(node, nextOffset, newValue);
    }

    @Override
    public final boolean casWaiters(Wbi future, WaiterNode expect, WaiterNode update) {
        return UnsafeCas.compareAndSetField(unsafe, future, waitersOffset, expect, update);
    }

    @Override
    public final boolean casListeners(Wbi future, ExecutionNode expect, ExecutionNode update) {
        return UnsafeCas2.compareAndSwapRef(unsafe, future, listenersOffset, expect, update);
    }

    @Override
    public final boolean casValue(Wbi future, Object expect, Object update) {
        return AtomicObjectCas.compareAndSet(unsafe, future, valueOffset, expect, update);
    }

    @Override
    public final WaiterNode clearWaiters(Wbi future) {
        // Retries until the waiters head is atomically replaced by SENTINEL and returns the
        // removed head; if SENTINEL is already there, it returns SENTINEL without writing, so a
        // second call cannot take the list again.
        WaiterNode head;
        do {
            head = future.b2i;
            if (WaiterNode.SENTINEL == head) {
                break;
            }
        } while (!casWaiters(future, head, WaiterNode.SENTINEL));
        return head;
    }

    @Override
    public final ExecutionNode clearListeners(Wbi future) {
        // Same retry pattern for listeners: a failed CAS means c2c changed in between, so the head
        // is read again before the next attempt.
        ExecutionNode head;
        do {
            head = future.c2c;
            if (ExecutionNode.EMPTY == head) {
                break;
            }
        } while (!casListeners(future, head, ExecutionNode.EMPTY));
        return head;
    }

    static {
        Unsafe u;
        try {
            // Unsafe.getUnsafe throws SecurityException when called outside the boot class path,
            // hence the fallback through the UnsafeProvider privileged action.
            u = Unsafe.getUnsafe();
        } catch (SecurityException e) {
            try {
                u = (Unsafe) AccessController.doPrivileged(new UnsafeProvider());
            } catch (PrivilegedActionException e2) {
                // Throwing here aborts class initialization, so every later use of this class
                // fails with an error.
                throw new RuntimeException("Could not initialize intrinsics", e2.getCause());
            }
        }
        try {
            // The offsets are looked up by field name strings, so renaming b2i, c2c, tim or Ipw in
            // Wbi or WaiterNode makes class loading throw.
            waitersOffset = u.objectFieldOffset(Wbi.class.getDeclaredField("b2i"));
            listenersOffset = u.objectFieldOffset(Wbi.class.getDeclaredField("c2c"));
            valueOffset = u.objectFieldOffset(Wbi.class.getDeclaredField("tim"));
            threadOffset = u.objectFieldOffset(WaiterNode.class.getDeclaredField("Ipw"));
            nextOffset = u.objectFieldOffset(WaiterNode.class.getDeclaredField("tim"));
            unsafe = u;
        } catch (NoSuchFieldException e3) {
            throw new RuntimeException(e3);
        }
    }
}
