package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeCas {
    // Retries the swap while the field still holds the expected value.
    public static boolean compareAndSetField(Unsafe unsafe, Wbi obj, long offset, WaiterNode expected, WaiterNode newValue) {
        do {
            if (unsafe.compareAndSwapObject(obj, offset, expected, newValue)) {
                return true;
            }
        } while (unsafe.getObject(obj, offset) == expected);
        return false;
    }
}
