/*
 * ListIterator over a WrappedCollection's delegate list that checks for comodification before each
 * call and keeps the owner's running size in step when adding.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class ListIteratorView extends EntryIterator implements ListIterator {

    public final WrappedCollection list;

    public ListIteratorView(WrappedCollection list) {
        super(list);
        this.list = list;
    }

    public ListIteratorView(WrappedCollection list, int index) {
        // Starts at index through the delegate list's own listIterator, so index must lie in
        // 0..size.
        super(list, ((List) list.delegate).listIterator(index));
        this.list = list;
    }

    @Override
    public final void add(Object obj) {
        WrappedCollection list = this.list;
        // Emptiness is read before the add, because a collection that was empty is registered in
        // the owner's map after its first element.
        boolean isEmpty = list.isEmpty();
        currentIterator().add(obj);
        // Each add raises the owner's total by one, e.g. 7 becomes 8.
        list.owner.totalSize++;
        if (isEmpty) {
            list.putInOwnerMap();
        }
    }

    public final ListIterator currentIterator() {
        // Every call is routed through this check, so a change made outside this iterator is
        // detected before the delegate is used.
        checkForComodification();
        return (ListIterator) this.delegate;
    }

    @Override
    public final boolean hasPrevious() {
        return currentIterator().hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return currentIterator().nextIndex();
    }

    @Override
    public final Object previous() {
        return currentIterator().previous();
    }

    @Override
    public final int previousIndex() {
        return currentIterator().previousIndex();
    }

    @Override
    public final void set(Object obj) {
        // set replaces an element without changing any size, so the owner's total is left alone.
        currentIterator().set(obj);
    }
}
