/*
 * A bidirectional list iterator over an AbstractImmutableList that reads elements by index and
 * throws UnsupportedOperationException for add and set. Its cursor is the index field inherited
 * from IndexedIterator: nextIndex returns it, and previous decrements it before reading.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends IndexedIterator implements ListIterator {
    public final AbstractImmutableList list;

    public ReadOnlyListIterator(AbstractImmutableList abstractImmutableList, int startIndex) {
        super(abstractImmutableList);
        this.list = abstractImmutableList;
        IndexChecks indexChecks = AbstractImmutableList.Companion;
        int size = abstractImmutableList.size();
        indexChecks.getClass();
        // checkPositionIndex validates the start index against the list size before the cursor is
        // set.
        IndexChecks.checkPositionIndex(startIndex, size);
        this.index = startIndex;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // For example, with the cursor at 2, previous sets it to 1 and returns element 1;
        // beforehand, previousIndex reported 1.
        int previousIndex = this.index - 1;
        this.index = previousIndex;
        return this.list.get(previousIndex);
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
