/*
 * Holds one set that drops duplicates and keeps insertion order.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class UniqueSetHolder {
    public final LinkedHashSet entries = new LinkedHashSet();
}
