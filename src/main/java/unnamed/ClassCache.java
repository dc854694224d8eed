/*
 * Holds one process-wide concurrent map; ConcurrentHashMap rejects null keys and values.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ClassCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
