/*
 * Iterates in one of three modes, fixed by kind in each constructor. Kind 0 walks the map entries
 * of an AsMapView and returns each entry wrapped by wrapEntry. Kind 1 walks entries for a
 * KeySetView and returns their keys. Kind 2 walks the elements of one WrappedCollection and checks
 * before each access that the collection behind it has not been swapped. The current field
 * remembers what the last next() returned, so that remove() can clear a removed key's value
 * collection and keep the multimap's totalSize in step with the elements actually removed.
 */
package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class MultimapIterator implements Iterator {
    public final int kind;
    public final Iterator delegate;
    public final Object owner;
    /**
     * For kind 0 this is the value collection of the last entry, for kind 1 the last entry, and
     * for kind 2 the delegate collection captured at construction. In kinds 0 and 1, null means
     * there is nothing to remove.
     */
    public Object current;

    public MultimapIterator(WrappedCollection wrappedCollection) {
        this.kind = 2;
        this.owner = wrappedCollection;
        Collection collection = wrappedCollection.delegate;
        this.current = collection;
        // Lists get a ListIterator, and other collections get a plain iterator.
        this.delegate = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
    }

    public MultimapIterator(KeySetView keySetView, Iterator it) {
        this.kind = 1;
        this.delegate = it;
        this.owner = keySetView;
    }

    public void checkForComodification() {
        WrappedCollection wrappedCollection = (WrappedCollection) this.owner;
        // Calls tim() on the owner first, then compares the owner's delegate by reference with the
        // one captured at construction; any other collection object there raises
        // ConcurrentModificationException.
        wrappedCollection.tim();
        if (wrappedCollection.delegate != ((Collection) this.current)) {
            throw new ConcurrentModificationException();
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.delegate.hasNext();
            case 1:
                return this.delegate.hasNext();
            default:
                // Only kind 2 checks for comodification, and it does so before every hasNext and
                // next.
                checkForComodification();
                return this.delegate.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) this.delegate.next();
                // Keeps the value collection so that remove can clear it and subtract its size.
                this.current = (Collection) entry.getValue();
                return ((AsMapView) this.owner).wrapEntry(entry);
            case 1:
                Map.Entry entry2 = (Map.Entry) this.delegate.next();
                this.current = entry2;
                return entry2.getKey();
            default:
                checkForComodification();
                return this.delegate.next();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        int size;
        switch (this.kind) {
            case 0:
                boolean z = true;
                // A null current means next() was not called since the last remove, which is
                // rejected with IllegalStateException.
                if (((Collection) this.current) == null) {
                    z = false;
                }
                if (z) {
                    this.delegate.remove();
                    vnc abstractMultimap = ((AsMapView) this.owner).multimap;
                    // The size is read before clear() empties the collection; otherwise 0 would be
                    // subtracted. A key holding 3 values lowers totalSize by 3.
                    size = ((Collection) this.current).size();
                    abstractMultimap.totalSize -= size;
                    ((Collection) this.current).clear();
                    // Resetting current makes a second remove without next() throw.
                    this.current = null;
                    return;
                }
                throw new IllegalStateException("no calls to next() since the last call to remove()");
            case 1:
                Map.Entry entry = (Map.Entry) this.current;
                if (entry != null) {
                    // The value is read before delegate.remove(), because a Map.Entry is not
                    // guaranteed to stay usable once the map has been changed through its
                    // iterator.
                    Collection collection = (Collection) entry.getValue();
                    this.delegate.remove();
                    vnc abstractMultimap2 = ((KeySetView) this.owner).map;
                    size = collection.size();
                    abstractMultimap2.totalSize -= size;
                    collection.clear();
                    this.current = null;
                    return;
                }
                throw new IllegalStateException("no calls to next() since the last call to remove()");
            default:
                this.delegate.remove();
                WrappedCollection wrappedCollection = (WrappedCollection) this.owner;
                // Each element removed here lowers the count on Onr by exactly one, after which
                // c2c() is called on the owner.
                wrappedCollection.Onr.totalSize--;
                wrappedCollection.c2c();
                return;
        }
    }

    /**
     * Uses the caller's ListIterator, for example one that starts at a given index, instead of
     * creating a new one.
     */
    public MultimapIterator(WrappedCollection wrappedCollection, ListIterator listIterator) {
        this.kind = 2;
        this.owner = wrappedCollection;
        Collection collection = wrappedCollection.delegate;
        this.current = collection;
        this.delegate = listIterator;
    }

    public MultimapIterator(AsMapView asMapView) {
        this.kind = 0;
        this.owner = asMapView;
        // Walks the entry set of the AsMapView's underlying map.
        this.delegate = asMapView.map.entrySet().iterator();
    }
}
