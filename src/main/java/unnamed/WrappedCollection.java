/*
 * List view over the values stored under one key of a multimap. Every change goes to a backing
 * delegate and also updates the owner's totalSize and map entry: a key is added to the map when
 * its list goes from empty to non-empty, and removed when it becomes empty again. Sublists point
 * back to the root view through parent. Nearly every call first runs refreshIfStale, which picks
 * up a newer collection or throws if the root's delegate has been swapped out.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class WrappedCollection extends AbstractCollection implements List {
    public final AbstractMultimap owner;
    /**
     * Holds the same multimap as owner; some methods use one field and some the other.
     */
    public final AbstractMultimap ownerRef;
    public final Object key;
    /**
     * Not final: refreshIfStale can replace it with the collection the owner currently holds for
     * the key.
     */
    public Collection delegate;
    /**
     * Null for the root view; a sublist's parent is the view whose delegate it was cut from.
     */
    public final WrappedCollection parent;
    /**
     * The parent's delegate at the time this view was built; if the two differ later, this view is
     * stale.
     */
    public final Collection expectedDelegate;

    public WrappedCollection(AbstractMultimap multimap, Object obj, List list, WrappedCollection wrappedCollection) {
        this.owner = multimap;
        this.ownerRef = multimap;
        this.key = obj;
        this.delegate = list;
        this.parent = wrappedCollection;
        this.expectedDelegate = wrappedCollection == null ? null : wrappedCollection.delegate;
    }

    /**
     * Only the root's delegate goes into the owner map, so a sublist that gains its first element
     * adds the whole list under the key.
     */
    public final void putInOwnerMap() {
        if (this.parent != null) {
            this.parent.putInOwnerMap();
            return;
        }
        this.ownerRef.map.put(this.key, this.delegate);
    }

    @Override // java.util.AbstractCollection
    public final boolean add(Object obj) {
        refreshIfStale();
        // Checked before adding, so the map entry is written only when the list goes from empty to
        // non-empty.
        boolean isEmpty = this.delegate.isEmpty();
        boolean add = this.delegate.add(obj);
        if (add) {
            // Counted only when the delegate reports that something was added.
            this.ownerRef.totalSize++;
            if (isEmpty) {
                putInOwnerMap();
            }
        }
        return add;
    }

    @Override // java.util.AbstractCollection
    public final boolean addAll(Collection collection) {
        // An empty argument returns before any refresh or bookkeeping is done.
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean addAll = this.delegate.addAll(collection);
        if (addAll) {
            // Adds the change in size, not the argument's size; for example, going from 2 to 5
            // adds 3.
            this.ownerRef.totalSize += this.delegate.size() - size;
            if (size == 0) {
                putInOwnerMap();
            }
        }
        return addAll;
    }

    /**
     * The empty check is done on the root, so emptying a sublist removes the key only if the whole
     * list is empty.
     */
    public final void removeFromOwnerMapIfEmpty() {
        if (this.parent != null) {
            this.parent.removeFromOwnerMapIfEmpty();
        } else if (this.delegate.isEmpty()) {
            this.ownerRef.map.remove(this.key);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        // size() refreshes first, and an already-empty list leaves the map and count unchanged.
        int size = size();
        if (size == 0) {
            return;
        }
        this.delegate.clear();
        this.ownerRef.totalSize -= size;
        removeFromOwnerMapIfEmpty();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        refreshIfStale();
        return this.delegate.contains(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean containsAll(Collection collection) {
        refreshIfStale();
        return this.delegate.containsAll(collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean equals(Object obj) {
        // Comparing with itself returns true without a refresh.
        if (obj == this) {
            return true;
        }
        refreshIfStale();
        return this.delegate.equals(obj);
    }

    @Override // java.util.List
    public final Object get(int i) {
        refreshIfStale();
        return ((List) this.delegate).get(i);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int hashCode() {
        refreshIfStale();
        return this.delegate.hashCode();
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        refreshIfStale();
        return ((List) this.delegate).indexOf(obj);
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.Collection
    public final Iterator iterator() {
        refreshIfStale();
        return new MultimapIterator(this);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        refreshIfStale();
        return ((List) this.delegate).lastIndexOf(obj);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        refreshIfStale();
        return new ListIteratorView(this);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object obj) {
        refreshIfStale();
        boolean remove = this.delegate.remove(obj);
        if (remove) {
            this.ownerRef.totalSize--;
            removeFromOwnerMapIfEmpty();
        }
        return remove;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean removeAll = this.delegate.removeAll(collection);
        if (removeAll) {
            // The change is zero or negative here; for example, going from 5 to 2 subtracts 3.
            this.ownerRef.totalSize += this.delegate.size() - size;
            removeFromOwnerMapIfEmpty();
        }
        return removeAll;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection collection) {
        // Throws NullPointerException for a null argument before anything changes.
        collection.getClass();
        int size = size();
        boolean retainAll = this.delegate.retainAll(collection);
        if (retainAll) {
            this.ownerRef.totalSize += this.delegate.size() - size;
            removeFromOwnerMapIfEmpty();
        }
        return retainAll;
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        refreshIfStale();
        return ((List) this.delegate).set(i, obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        refreshIfStale();
        return this.delegate.size();
    }

    @Override // java.util.List
    public final List subList(int i, int i2) {
        refreshIfStale();
        List subList = ((List) this.delegate).subList(i, i2);
        // New sublists are attached to the root, so a sublist of a sublist still checks itself
        // against the root's delegate.
        WrappedCollection collectionDecorator = this.parent == null ? this : this.parent;
        return subList instanceof RandomAccess ? new RandomAccessSubList(this.owner, this.key, subList, collectionDecorator) : new WrappedCollection(this.owner, this.key, subList, collectionDecorator);
    }

    // Picks up the owner's current collection for this key, or fails if the parent's delegate was replaced.
    public final void refreshIfStale() {
        if (this.parent != null) {
            this.parent.refreshIfStale();
            // Throws if the root's delegate was replaced after this sublist was made, for example
            // after the root emptied and then picked up a new collection.
            if (this.parent.delegate != this.expectedDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (this.delegate.isEmpty()) {
            Collection collection = (Collection) this.ownerRef.map.get(this.key);
            // With no map entry, the current empty delegate is kept.
            if (collection != null) {
                this.delegate = collection;
            }
        }
    }

    @Override // java.util.AbstractCollection
    public final String toString() {
        refreshIfStale();
        return this.delegate.toString();
    }

    @Override // java.util.List
    public final ListIterator listIterator(int i) {
        refreshIfStale();
        return new ListIteratorView(this, i);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        refreshIfStale();
        Object remove = ((List) this.delegate).remove(i);
        // Decremented without a check because List.remove(int) either removes one element or
        // throws first.
        this.owner.totalSize--;
        removeFromOwnerMapIfEmpty();
        return remove;
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        refreshIfStale();
        boolean isEmpty = this.delegate.isEmpty();
        ((List) this.delegate).add(i, obj);
        // Incremented without a check because List.add(int, Object) either inserts one element or
        // throws first.
        this.owner.totalSize++;
        if (isEmpty) {
            putInOwnerMap();
        }
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean addAll = ((List) this.delegate).addAll(i, collection);
        if (addAll) {
            // Adds the change in size; if the list was empty before, the whole list is put into
            // the map.
            this.owner.totalSize += this.delegate.size() - size;
            if (size == 0) {
                putInOwnerMap();
            }
        }
        return addAll;
    }
}
