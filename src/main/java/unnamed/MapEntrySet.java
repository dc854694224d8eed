/*
 * Entry-set view over an AsMapView: reads go to its submap, while removals reach into the backing
 * multimap's map and keep its totalSize count in step. The bulk removals try the inherited
 * versions first. When those throw UnsupportedOperationException, they fall back to working key by
 * key.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapEntrySet extends AbstractMultisetSet {
    public final AsMapView backingMap;

    public MapEntrySet(AsMapView asMapView) {
        this.backingMap = asMapView;
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        Collection entries = this.backingMap.submap.entrySet();
        entries.getClass();
        try {
            // A lookup that throws ClassCastException or NullPointerException, such as one on an
            // object of the wrong type, counts as not contained.
            return entries.contains(obj);
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MultimapIterator(this.backingMap);
    }

    @Override
    public final boolean remove(Object obj) {
        if (contains(obj)) {
            Map.Entry entry = (Map.Entry) obj;
            Objects.requireNonNull(entry);
            vnc multimap = this.backingMap.multimap;
            Object key = ((Map.Entry) obj).getKey();
            Map map = multimap.map;
            map.getClass();
            Collection collection = null;
            try {
                // Removing the key drops all its values at once. The size is read before clearing
                // and subtracted from totalSize, so 3 values from a total of 10 leave 7.
                collection = (Collection) map.remove(key);
            } catch (ClassCastException | NullPointerException e) {
            }
            if (collection != null) {
                int size = collection.size();
                collection.clear();
                multimap.totalSize -= size;
            }
            // Returns true once contains matched, even when the map held no collection for the
            // key.
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        try {
            collection.getClass();
            return super.removeAll(collection);
        } catch (UnsupportedOperationException e) {
            Iterator it = collection.iterator();
            boolean z = false;
            while (it.hasNext()) {
                z |= remove(it.next());
            }
            return z;
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        try {
            collection.getClass();
            return super.retainAll(collection);
        } catch (UnsupportedOperationException e) {
            // Sizes the HashSet for the expected keys at a 0.75 load factor: 2 gives 3, 6 gives
            // ceil(6 / 0.75) = 8, and 2^30 or more gives Integer.MAX_VALUE.
            int size = collection.size();
            if (size < 3) {
                Checks.requireNonNegative(size, "expectedSize");
                size++;
            } else if (size < 1073741824) {
                size = (int) Math.ceil(size / 0.75);
            } else {
                size = Integer.MAX_VALUE;
            }
            HashSet hashSet = new HashSet(size);
            for (Object next : collection) {
                if (contains(next) && (next instanceof Map.Entry)) {
                    hashSet.add(((Map.Entry) next).getKey());
                }
            }
            // Only keys whose entries were contained are kept; retaining them on the key set
            // removes every other key with all its values.
            return this.backingMap.keySet().retainAll(hashSet);
        }
    }

    @Override
    public final int size() {
        return this.backingMap.submap.size();
    }
}
