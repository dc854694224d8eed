/*
 * Base for read-only maps. Subclasses supply get, the partial status and the builders for the
 * three views; this class builds each view on first use and keeps it in a transient cache field.
 * All mutators throw UnsupportedOperationException, while containsKey, getOrDefault, containsValue
 * and hashCode are derived from get and the cached views. copyOf returns an existing instance when
 * it qualifies, and otherwise copies the entries through a MapBuilder.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public abstract class ImmutableMapBase implements Map, Serializable {
    public static final Map.Entry[] EMPTY_ENTRY_ARRAY = new Map.Entry[0];
    /**
     * These caches are transient, so after deserialization they start out null and the view
     * methods rebuild them on the next call.
     */
    public transient FrozenCollection valuesCache;
    public transient ImmutableSet keySetCache;
    public transient ImmutableSet entrySetCache;

    @Override
    public abstract Object get(Object key);

    public abstract boolean isPartial();

    public abstract FrozenCollection createValues();

    public abstract ImmutableSet createEntrySet();

    public abstract ImmutableSet createKeySet();

    public static ImmutableMapBase copyOf(Map map) {
        // An existing instance is returned as is only when it is not a SortedMap and isPartial is
        // false; anything else is copied.
        if (map instanceof ImmutableMapBase && !(map instanceof SortedMap)) {
            ImmutableMapBase existing = (ImmutableMapBase) map;
            if (!existing.isPartial()) {
                return existing;
            }
        }
        Set entries = map.entrySet();
        // The builder starts sized to the entry count, or 4 when entrySet returned null.
        int initialCapacity = entries != null ? entries.size() : 4;
        MapBuilder builder = new MapBuilder(initialCapacity);
        if (entries != null) {
            int size = builder.size;
            // Each entry takes two slots, a key and then a value, so a builder holding size 2 that
            // receives 5 entries needs (5 + 2) * 2 = 14 slots.
            int minCapacity = (entries.size() + size) * 2;
            Object[] keysAndValues = builder.keysAndValues;
            if (minCapacity > keysAndValues.length) {
                // The array is replaced only when it is shorter than the minimum, and
                // expandedCapacity chooses the new length.
                builder.keysAndValues = Arrays.copyOf(keysAndValues, ArgumentBuilderBase.expandedCapacity(keysAndValues.length, minCapacity));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) entries) {
            builder.put(entry.getKey(), entry.getValue());
        }
        // Duplicate keys and null keys or values are left to MapBuilder.put and build.
        return builder.build();
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        boolean expandedCapacity0;
        int size = size();
        if (size == 0) {
            expandedCapacity0 = true;
        } else {
            expandedCapacity0 = false;
        }
        return expandedCapacity0;
    }

    @Override // java.util.Map
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final boolean containsKey(Object key) {
        // containsKey is true only when get returns non-null, so subclasses must return null
        // exactly for missing keys.
        return get(key) != null;
    }

    @Override // java.util.Map
    public final boolean containsValue(Object value) {
        // Builds and caches the values view on the first call, then searches it.
        return valuesView().contains(value);
    }

    @Override // java.util.Map
    public Set entrySet() {
        return entrySetView();
    }

    @Override // java.util.Map
    public final boolean equals(Object object) {
        return MiscUtils.mapEquals(this, object);
    }

    @Override // java.util.Map
    public final Object getOrDefault(Object key, Object defaultValue) {
        Object obj;
        Object obj2 = get(key);
        // A null from get counts as no mapping, so defaultValue is returned.
        if (obj2 != null) {
            obj = obj2;
        } else {
            obj = defaultValue;
        }
        return obj;
    }

    @Override // java.util.Map
    public final int hashCode() {
        // The hash comes from the entry set view, which is built and cached on the first call.
        return Checks.hashOf(entrySetView());
    }

    @Override // java.util.Map
    public Set keySet() {
        return keySetView();
    }

    @Override // java.util.Map
    public final Object put(Object k, Object v) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final void putAll(Map newMappings) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final Object remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        return MiscUtils.mapToString(this);
    }

    @Override // java.util.Map
    public Collection values() {
        return valuesView();
    }

    public FrozenCollection valuesView() {
        // Unsynchronized: concurrent first calls may each build a view, and the last write wins.
        FrozenCollection result = this.valuesCache;
        if (result != null) {
            return result;
        }
        FrozenCollection createValues = createValues();
        this.valuesCache = createValues;
        return createValues;
    }

    public ImmutableSet entrySetView() {
        ImmutableSet result = this.entrySetCache;
        if (result != null) {
            return result;
        }
        ImmutableSet createEntrySet = createEntrySet();
        this.entrySetCache = createEntrySet;
        return createEntrySet;
    }

    public ImmutableSet keySetView() {
        ImmutableSet result = this.keySetCache;
        if (result != null) {
            return result;
        }
        ImmutableSet createKeySet = createKeySet();
        this.keySetCache = createKeySet;
        return createKeySet;
    }
}
