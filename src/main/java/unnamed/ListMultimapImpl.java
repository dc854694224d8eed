/*
 * Multimap that stores each key's values in a list taken from a supplier. Its key set and asMap
 * views are chosen to match what the backing map supports: navigable, sorted or plain.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.SortedMap;

public final class ListMultimapImpl extends AbstractMultimap {
    /**
     * Not set by the constructor, so it has to be assigned before the first value collection is
     * created.
     */
    public transient ArrayListSupplier keyedLists;

    public ListMultimapImpl(Map map) {
        super(map);
    }

    @Override
    public final Set createKeySet() {
        Map map = this.map;
        // NavigableMap is tested first because every NavigableMap is also a SortedMap, and testing
        // SortedMap first would hide the navigable view.
        if (map instanceof NavigableMap) {
            return new MapKeySet(this, (NavigableMap) map);
        }
        if (map instanceof SortedMap) {
            return new SortedKeySetView(this, (SortedMap) map);
        }
        return new KeySetView(this, map);
    }

    @Override
    public final Map createAsMap() {
        Map map = this.map;
        if (map instanceof NavigableMap) {
            return new NavigableMultimapView(this, (NavigableMap) map);
        }
        if (map instanceof SortedMap) {
            return new SortedAsMapView(this, (SortedMap) map);
        }
        return new AsMapView(this, map);
    }

    @Override
    public final Collection createCollection() {
        return (List) this.keyedLists.get();
    }
}
