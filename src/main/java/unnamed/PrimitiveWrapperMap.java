/*
 * Builds, when the class loads, a read-only map from each of the nine primitive classes, void
 * included, to its wrapper class.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class PrimitiveWrapperMap {
    public static final Map PRIMITIVE_TO_WRAPPER;

    static {
        // A capacity of 16 holds the nine entries without resizing under the default 0.75 load
        // factor (threshold 12).
        HashMap hashMap = new HashMap(16);
        HashMap hashMap2 = new HashMap(16);
        add(hashMap, hashMap2, Boolean.TYPE, Boolean.class);
        add(hashMap, hashMap2, Byte.TYPE, Byte.class);
        add(hashMap, hashMap2, Character.TYPE, Character.class);
        add(hashMap, hashMap2, Double.TYPE, Double.class);
        add(hashMap, hashMap2, Float.TYPE, Float.class);
        add(hashMap, hashMap2, Integer.TYPE, Integer.class);
        add(hashMap, hashMap2, Long.TYPE, Long.class);
        add(hashMap, hashMap2, Short.TYPE, Short.class);
        add(hashMap, hashMap2, Void.TYPE, Void.class);
        // A lookup of int.class gives Integer.class, and any attempt to put into the map throws
        // UnsupportedOperationException.
        PRIMITIVE_TO_WRAPPER = Collections.unmodifiableMap(hashMap);
        Collections.unmodifiableMap(hashMap2);
    }

    /**
     * Records key to value in the first map and value to key in the second.
     */
    private static void add(Map<Class<?>, Class<?>> forward, Map<Class<?>, Class<?>> backward, Class<?> key,
            Class<?> value) {
        forward.put(key, value);
        backward.put(value, key);
    }
}
