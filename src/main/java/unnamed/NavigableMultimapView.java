/*
 * Presents a list multimap's key-to-values map as a NavigableMap. Every lookup delegates to the
 * backing navigable map. Entry results go through wrapEntry, while key results are returned as
 * they are. Every range and descending view is another instance sharing the same multimap over the
 * matching view of the backing map. Poll operations copy an entry's values into a new collection,
 * remove the entry through an iterator and return the key with an unmodifiable list of the copy.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public final class NavigableMultimapView extends SortedAsMapView implements NavigableMap {
    public final ListMultimapImpl multimap;

    public NavigableMultimapView(ListMultimapImpl multimap, NavigableMap map2) {
        super(multimap, map2);
        this.multimap = multimap;
    }

    @Override
    public final NavigableMap sortedMap() {
        // backingMap comes from the superclass; the constructor takes a NavigableMap, so the cast
        // holds.
        return (NavigableMap) (SortedMap) backingMap;
    }

    @Override
    public final SortedSet sortedKeySet() {
        return (NavigableSet) super.sortedKeySet();
    }

    @Override
    public final Map.Entry ceilingEntry(Object obj) {
        // A null from the backing map means no such key and is passed on without wrapping; the
        // same holds for the other entry lookups below.
        Map.Entry ceilingEntry = sortedMap().ceilingEntry(obj);
        if (ceilingEntry == null) {
            return null;
        }
        return wrapEntry(ceilingEntry);
    }

    @Override
    public final Object ceilingKey(Object obj) {
        return sortedMap().ceilingKey(obj);
    }

    @Override
    public final NavigableSet descendingKeySet() {
        // Builds a descending view first, so its key set iterates in reverse key order.
        return (NavigableSet) ((NavigableMultimapView) descendingMap()).sortedKeySet();
    }

    @Override
    public final NavigableMap descendingMap() {
        // The new view keeps the same multimap, so createCollection and value wrapping behave the
        // same as in this view.
        return new NavigableMultimapView(this.multimap, sortedMap().descendingMap());
    }

    @Override
    public final Map.Entry firstEntry() {
        Map.Entry firstEntry = sortedMap().firstEntry();
        if (firstEntry == null) {
            return null;
        }
        return wrapEntry(firstEntry);
    }

    @Override
    public final Map.Entry floorEntry(Object obj) {
        Map.Entry floorEntry = sortedMap().floorEntry(obj);
        if (floorEntry == null) {
            return null;
        }
        return wrapEntry(floorEntry);
    }

    @Override
    public final Object floorKey(Object obj) {
        return sortedMap().floorKey(obj);
    }

    @Override
    public final SortedMap headMap(Object obj) {
        // headMap(obj) excludes obj, and subMap(a, b) includes a but not b, following the
        // SortedMap convention.
        return headMap(obj, false);
    }

    @Override
    public final Map.Entry higherEntry(Object obj) {
        Map.Entry higherEntry = sortedMap().higherEntry(obj);
        if (higherEntry == null) {
            return null;
        }
        return wrapEntry(higherEntry);
    }

    @Override
    public final Object higherKey(Object obj) {
        return sortedMap().higherKey(obj);
    }

    @Override
    public final Set keySet() {
        return (NavigableSet) super.sortedKeySet();
    }

    @Override
    public final Entry lastEntry() {
        Map.Entry lastEntry = sortedMap().lastEntry();
        if (lastEntry == null) {
            return null;
        }
        return wrapEntry(lastEntry);
    }

    @Override
    public final Entry lowerEntry(Object obj) {
        Map.Entry lowerEntry = sortedMap().lowerEntry(obj);
        if (lowerEntry == null) {
            return null;
        }
        return wrapEntry(lowerEntry);
    }

    @Override
    public final Object lowerKey(Object obj) {
        return sortedMap().lowerKey(obj);
    }

    @Override
    public final NavigableSet navigableKeySet() {
        return (NavigableSet) super.sortedKeySet();
    }

    // Removes the next entry and returns a snapshot copy of its values.
    public final tvs pollEntry(Iterator it) {
        if (!it.hasNext()) {
            return null;
        }
        Map.Entry entry = (Map.Entry) it.next();
        // The copy is made before it.remove(), so the returned values do not depend on what
        // removal does to the stored collection. The cast to List requires createCollection to
        // return a List.
        Collection createCollection = this.multimap.createCollection();
        createCollection.addAll((Collection) entry.getValue());
        it.remove();
        return new tvs(entry.getKey(), Collections.unmodifiableList((List) createCollection));
    }

    @Override
    public final Entry pollFirstEntry() {
        // The entry set iterates in ascending order, so the first entry is polled; an empty map
        // gives null.
        return pollEntry(((MapEntrySet) entrySet()).iterator());
    }

    @Override
    public final Entry pollLastEntry() {
        // The descending view's iterator starts at the largest key, so its first entry is the last
        // one here.
        return pollEntry(((MapEntrySet) ((AsMapView) descendingMap()).entrySet()).iterator());
    }

    @Override
    public final SortedMap subMap(Object obj, Object obj2) {
        return subMap(obj, true, obj2, false);
    }

    @Override
    public final SortedMap tailMap(Object obj) {
        // tailMap(obj) includes obj.
        return tailMap(obj, true);
    }

    @Override
    public final SortedSet createKeySet() {
        // The key set is built over sortedMap(), so a range or descending view yields only its own
        // keys, in its own order.
        return new MapKeySet(this.multimap, sortedMap());
    }

    @Override
    public final NavigableMap headMap(Object obj, boolean z) {
        return new NavigableMultimapView(this.multimap, sortedMap().headMap(obj, z));
    }

    @Override
    public final NavigableMap subMap(Object obj, boolean z, Object obj2, boolean z2) {
        return new NavigableMultimapView(this.multimap, sortedMap().subMap(obj, z, obj2, z2));
    }

    @Override
    public final NavigableMap tailMap(Object obj, boolean z) {
        return new NavigableMultimapView(this.multimap, sortedMap().tailMap(obj, z));
    }
}
