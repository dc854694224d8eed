/*
 * Singleton ImmutableEmptyMap whose getDefaultMap returns the shared static
 * HashLookup.DEFAULT_MAP.
 */
package unnamed;

import java.util.Map;

public final class EmptyMapProvider extends ImmutableEmptyMap {
    public static final EmptyMapProvider INSTANCE = new EmptyMapProvider();

    @Override
    public final Map getDefaultMap() {
        return HashLookup.DEFAULT_MAP;
    }
}
