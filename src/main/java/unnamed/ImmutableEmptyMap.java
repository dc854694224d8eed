/*
 * Read-only keyed map base that reports size 0 and rejects put and remove with
 * UnsupportedOperationException. Lookups fall back to a shared empty list, and the entry and value
 * views are built on first use and cached in inherited fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;

public abstract class ImmutableEmptyMap extends AbstractKeyedMap implements KeyedMap, Serializable {
    @Override
    public final Collection entrySet() {
        // The view is created on the first call and the same instance is returned afterwards.
        Collection collection = this.cachedEntries;
        if (collection == null) {
            collection = new EntriesView(this);
            this.cachedEntries = collection;
        }
        return (FrozenCollection) collection;
    }

    @Override
    public final huo get(Object obj) {
        // Looks the key up in the static HashLookup.map rather than in this instance. It returns
        // EmptyLists.EMPTY instead of null when the key is absent.
        huo list = (huo) HashLookup.map.get(obj);
        if (list == null) {
            return EmptyLists.EMPTY;
        }
        return list;
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A null key is answered false here before the inherited check runs.
        return obj != null && super.containsKey(obj);
    }

    @Override
    public final boolean put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    public final int size() {
        return 0;
    }

    @Override
    public final Collection values() {
        Collection collection = this.cachedValues;
        if (collection == null) {
            collection = new ValuesView(this);
            this.cachedValues = collection;
        }
        return (FrozenCollection) collection;
    }

    public ImmutableEmptyMap() {
        super(0);
    }
}
