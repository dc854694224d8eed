/*
 * Compare-and-swap on an object field at a raw offset, retried only while the field still holds
 * the expected reference; any other value returns false.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeCas2 {
    public static boolean compareAndSwapRef(Unsafe unsafe, Wbi owner, long offset, ExecutionNode expect, ExecutionNode update) {
        while (true) {
            if (unsafe.compareAndSwapObject(owner, offset, expect, update))
                return true;
            var current = unsafe.getObject(owner, offset);
            if (current != expect) return false;
        }
    }

}
