/*
 * Stores several values per key by keeping one collection per key in a backing map, plus a running
 * count of values. put creates a key's collection through the subclass's createCollection on first
 * use, and raises totalSize only when an add succeeds; clear empties every collection and then the
 * map. The entries, values and asMap views are built on first request and then cached in
 * base-class fields. get builds a fresh list view around a key's collection on every call.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public abstract class AbstractMultimap extends MultimapBase implements MultiListMap, Serializable {
    /**
     * Backing map from key to that key's collection of values; it must be empty when passed in.
     */
    public final transient Map<Object, Collection<Object>> map;
    /**
     * Number of values added through put, reset to 0 by clear; size returns it without walking the
     * map.
     */
    public transient int totalSize;

    public AbstractMultimap(final Map<Object, Collection<Object>> map) {
        super(0);
        // A non-empty map would leave totalSize at 0 while values exist, so it is rejected with
        // IllegalArgumentException.
        if (!map.isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.map = map;
    }

    public Set createKeySet() {
        return new KeySetView(this, map);
    }

    @Override
    public final Collection entries() {
        Collection<Object> result = entriesCache;
        if (result == null) {
            result = new CollectionView(this, 0);
            entriesCache = result;
        }
        return result;
    }

    public Map createAsMap() {
        return new AsMapView(this, map);
    }

    public final void clear() {
        // Each collection is emptied before the map drops it, so anything still holding one of
        // these collections sees it empty.
        for (final Collection<Object> collection : map.values()) {
            collection.clear();
        }
        map.clear();
        totalSize = 0;
    }

    @Override
    public final boolean put(final Object key, final Object value) {
        final Collection<Object> collection = map.get(key);
        if (collection == null) {
            final Collection<Object> processedCollection = createCollection();
            final boolean added = processedCollection.add(value);
            // A brand-new collection must accept its first value; if add returns false,
            // AssertionError is thrown and the collection is never stored.
            if (!added) {
                throw new AssertionError("New Collection violated the Collection spec");
            }
            ++totalSize;
            map.put(key, processedCollection);
            return true;
        } else if (collection.add(value)) {
            ++totalSize;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int size() {
        return totalSize;
    }

    @Override
    public final Map asMap() {
        Map result = asMapCache;
        if (result == null) {
            result = createAsMap();
            asMapCache = result;
        }
        return result;
    }

    @Override
    public final Collection values() {
        Collection<Object> result = valuesCache;
        if (result == null) {
            result = new CollectionView(this, 1);
            valuesCache = result;
        }
        return result;
    }

    @Override
    public final List get(final Object key) {
        Collection<Object> collection = this.map.get(key);
        // An absent key gets a new empty collection that is not put into the map here; if
        // createCollection does not return a List, this cast throws ClassCastException.
        List list = (List) (collection == null ? createCollection() : collection);
        // RandomAccess lists are wrapped in RandomAccessSubList and other lists in
        // WrappedCollection; both receive this multimap and the key.
        return list instanceof RandomAccess
                ? new RandomAccessSubList(this, key, list, null)
                : new WrappedCollection(this, key, list, null);
    }

    public abstract Collection createCollection();
}
