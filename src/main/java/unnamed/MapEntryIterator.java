/*
 * Flattens a CollectionMultimap into a single iterator by walking the entries of its backing map
 * and, within each entry, that key's value collection. Kind 0 yields bare values, and any other
 * kind yields KeyValueEntry pairs of key and value. remove() keeps the multimap consistent by
 * dropping keys whose collection became empty and by decrementing totalSize.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapEntryIterator implements Iterator {
    public final int kind;
    public Collection currentCollection;
    public Object currentKey;
    public Iterator currentIterator;
    public final Iterator entryIterator;
    public final CollectionMultimap multimap;

    public MapEntryIterator(CollectionMultimap multimap, int kind) {
        this.kind = kind;
        this.multimap = multimap;
        this.entryIterator = multimap.map.entrySet().iterator();
        this.currentKey = null;
        this.currentCollection = null;
        // The iterator starts on an empty iterator, so the first call to next() moves straight to
        // the first map entry.
        this.currentIterator = NoElementsIterator.INSTANCE;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.entryIterator.hasNext() || this.currentIterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // The next key's collection is opened only once the current one is used up.
        if (!this.currentIterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) this.entryIterator.next();
            this.currentKey = mapEntry.getKey();
            Collection collection = (Collection) mapEntry.getValue();
            this.currentCollection = collection;
            Iterator it = collection.iterator();
            this.currentIterator = it;
        }
        Object key = this.currentKey;
        Object result = this.currentIterator.next();
        switch (this.kind) {
            case 0:
                return result;
            default:
                return new KeyValueEntry(key, result);
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.currentIterator.remove();
        Collection collection = this.currentCollection;
        Objects.requireNonNull(collection);
        boolean empty = collection.isEmpty();
        // A key whose collection became empty is removed from the map, so no empty collection is
        // left behind.
        if (empty) {
            this.entryIterator.remove();
        }
        // totalSize tracks the number of values, so it drops by one for each removal.
        this.multimap.totalSize--;
    }
}
