/*
 * Presents the values of a map as a Collection whose changes write through to that map. Mode 0
 * wraps a CapacityHint, and mode 1 wraps a KeyedMapView; each method casts source according to
 * mode. Mode 0 relies mostly on AbstractCollection scanning through its iterator. Mode 1 delegates
 * contains and isEmpty, and for removals first tries removal through the iterator, falling back to
 * removal by key when that throws UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapValuesView extends AbstractCollection {
    /**
     * Set only by the constructors: 0 for a CapacityHint source, 1 for a KeyedMapView.
     */
    public final int mode;
    public final AbstractMap source;

    public MapValuesView(CapacityHint capacityHint) {
        this.mode = 0;
        this.source = capacityHint;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        // In both modes, clearing the view empties the backing map.
        switch (this.mode) {
            case 0:
                ((CapacityHint) this.source).clear();
                return;
            default:
                ((KeyedMapView) this.source).clear();
                return;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean contains(Object obj) {
        switch (this.mode) {
            case 1:
                return ((KeyedMapView) this.source).containsValue(obj);
            default:
                // Mode 0 uses AbstractCollection's linear scan over iterator().
                return super.contains(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean isEmpty() {
        switch (this.mode) {
            case 1:
                return ((KeyedMapView) this.source).isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override // java.lang.Iterable, java.util.Collection
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                CapacityHint capacityHint = (CapacityHint) this.source;
                Map map = capacityHint.delegateMap();
                // When delegateMap returns a map, its values iterator is used directly; otherwise
                // MapIterator walks the CapacityHint itself in mode 2.
                return map != null ? map.values().iterator() : new MapIterator(capacityHint, 2);
            default:
                Iterator it = ((KeyedMapView) this.source).entrySet().iterator();
                // Values are produced by wrapping the entry-set iterator in MappingIterator mode
                // 1, so their order follows entrySet.
                return new MappingIterator(it, 1);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean remove(Object obj) {
        switch (this.mode) {
            case 1:
                KeyedMapView mapView = (KeyedMapView) this.source;
                try {
                    // The fallback removes only the first entry whose value matches, even when
                    // several keys share that value.
                    return super.remove(obj);
                } catch (UnsupportedOperationException e) {
                    for (Map.Entry entry : (Set<Map.Entry>) mapView.entrySet()) {
                        if (EqualityHelper.isEqual(obj, entry.getValue())) {
                            mapView.remove(entry.getKey());
                            return true;
                        }
                    }
                    return false;
                }
            default:
                return super.remove(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean removeAll(Collection collection) {
        switch (this.mode) {
            case 1:
                KeyedMapView mapView = (KeyedMapView) this.source;
                try {
                    // getClass() throws NullPointerException for a null collection before anything
                    // is removed.
                    collection.getClass();
                    return super.removeAll((Collection) collection);
                } catch (UnsupportedOperationException e) {
                    // Matching keys are collected first and removed in one keySet call, so the map
                    // is not changed while its entrySet is being walked; the result is true if any
                    // key was removed.
                    HashSet keysToRemove = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) mapView.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            keysToRemove.add(entry.getKey());
                        }
                    }
                    return mapView.keySet().removeAll(keysToRemove);
                }
            default:
                return super.removeAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean retainAll(Collection collection) {
        switch (this.mode) {
            case 1:
                KeyedMapView mapView = (KeyedMapView) this.source;
                try {
                    collection.getClass();
                    return super.retainAll((Collection) collection);
                } catch (UnsupportedOperationException e) {
                    // For example, with the map {a=1, b=2} and the collection [1], only key a is
                    // retained and b is dropped through keySet().retainAll.
                    HashSet keysToRetain = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) mapView.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            keysToRetain.add(entry.getKey());
                        }
                    }
                    return mapView.keySet().retainAll(keysToRetain);
                }
            default:
                return super.retainAll(collection);
        }
    }

    @Override // java.util.Collection
    public final int size() {
        switch (this.mode) {
            case 0:
                return ((CapacityHint) this.source).size();
            default:
                // The size counts keys, so a value shared by several keys is counted once for each
                // of them.
                return ((KeyedMapView) this.source).keys.size();
        }
    }

    public MapValuesView(KeyedMapView mapView) {
        this.mode = 1;
        this.source = mapView;
    }
}
