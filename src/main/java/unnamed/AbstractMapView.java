/*
 * Supplies the map's values by reusing the key-set view of its reverse map, so no values
 * collection is built. Each call casts this object to CompactImmutableMap, so every subclass must
 * be one.
 */
package unnamed;

import java.util.Collection;

public abstract class AbstractMapView extends ImmutableMapBase {
    @Override // java.util.Map
    public final Collection values() {
        // The cast throws ClassCastException if this instance is not a CompactImmutableMap.
        return ((CompactImmutableMap) this).reverse.keySetView();
    }

    @Override // unnamed.ImmutableMapBase
    public final FrozenCollection createValues() {
        // Unreachable because values() and valuesView() both bypass it.
        throw new AssertionError("should never be called");
    }

    @Override // unnamed.ImmutableMapBase
    public final FrozenCollection valuesView() {
        return ((CompactImmutableMap) this).reverse.keySetView();
    }
}
