/*
 * Declares a raw-typed contract of key lookup, pair-wise put and remove returning booleans, size,
 * and map views.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public interface KeyValueMultimap {
    Collection entries();

    Collection get(Object key);

    boolean put(Object key, Object value);

    boolean remove(Object key, Object value);

    int size();

    Map asMap();

    Collection values();
}
