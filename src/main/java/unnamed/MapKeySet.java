/*
 * Navigable key-set view over a multimap's map, where each lookup and range method forwards to the
 * matching key operation of the underlying NavigableMap. Range and descending views wrap the
 * matching map view in a new MapKeySet with the same source multimap, so by the NavigableMap
 * contract they stay live views, not copies. pollFirst and pollLast remove a key through an
 * iterator's remove rather than through the map directly.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class MapKeySet extends SortedKeySetView implements NavigableSet {
    public final ListMultimapImpl source;

    public MapKeySet(ListMultimapImpl source, NavigableMap map) {
        super(source, map);
        this.source = source;
    }

    @Override
    public final NavigableMap delegate() {
        // The inherited map is read back as a NavigableMap; the constructor accepts only a
        // NavigableMap.
        return (NavigableMap) (SortedMap) map;
    }

    @Override // java.util.NavigableSet
    public final Object ceiling(Object e) {
        return delegate().ceilingKey(e);
    }

    @Override // java.util.NavigableSet
    public final Iterator descendingIterator() {
        // Reverse key order comes from taking the ascending iterator of a descending view.
        return ((KeySetView) descendingSet()).iterator();
    }

    @Override // java.util.NavigableSet
    public final NavigableSet descendingSet() {
        return new MapKeySet(this.source, delegate().descendingMap());
    }

    @Override // java.util.NavigableSet
    public final Object floor(Object e) {
        return delegate().floorKey(e);
    }

    /**
     * The one-argument forms keep the SortedSet bounds: headSet and subSet exclude the upper
     * bound, while subSet and tailSet include the lower one.
     */
    @Override // java.util.NavigableSet, java.util.SortedSet
    public final SortedSet headSet(Object toElement) {
        return headSet(toElement, false);
    }

    @Override // java.util.NavigableSet
    public final Object higher(Object e) {
        return delegate().higherKey(e);
    }

    @Override // java.util.NavigableSet
    public final Object lower(Object e) {
        return delegate().lowerKey(e);
    }

    @Override // java.util.NavigableSet
    public final Object pollFirst() {
        // The first key is removed with the iterator's own remove, right after next() returns it;
        // an empty view gives null instead of throwing, as NavigableSet requires.
        MultimapIterator it = (MultimapIterator) iterator();
        if (!it.hasNext()) {
            return null;
        }
        Object next = it.next();
        it.remove();
        return next;
    }

    @Override // java.util.NavigableSet
    public final Object pollLast() {
        // Same steps as pollFirst, but walking the descending view, so the last key is the one
        // removed.
        Iterator it = descendingIterator();
        if (!it.hasNext()) {
            return null;
        }
        Object next = it.next();
        it.remove();
        return next;
    }

    @Override // java.util.NavigableSet, java.util.SortedSet
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return subSet(fromElement, true, toElement, false);
    }

    @Override // java.util.NavigableSet, java.util.SortedSet
    public final SortedSet tailSet(Object fromElement) {
        return tailSet(fromElement, true);
    }

    @Override // java.util.NavigableSet
    public final NavigableSet headSet(Object toElement, boolean inclusive) {
        // The inclusive flag goes straight to headMap; for example, headSet(k, true) keeps k if it
        // is present.
        return new MapKeySet(this.source, delegate().headMap(toElement, inclusive));
    }

    @Override // java.util.NavigableSet
    public final NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
        return new MapKeySet(this.source, delegate().subMap(fromElement, fromInclusive, toElement, toInclusive));
    }

    @Override // java.util.NavigableSet
    public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
        return new MapKeySet(this.source, delegate().tailMap(fromElement, inclusive));
    }
}
