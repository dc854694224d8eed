/*
 * Presents a sequential list view over a delegate list: element access goes through
 * MappedListIterator, while size, emptiness and range removal are read from or written to the
 * delegate.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class TransformedList extends AbstractSequentialList implements Serializable {
    public final List delegate;
    public final com.google.common.base.Function mapper;

    public TransformedList(List list, com.google.common.base.Function valueFunction) {
        // Forces a NullPointerException at construction when list is null, rather than on first
        // use.
        list.getClass();
        this.delegate = list;
        this.mapper = valueFunction;
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new MappedListIterator(this, this.delegate.listIterator(i), 1);
    }

    @Override
    public final void removeRange(int i, int i2) {
        // Clearing the delegate's subList removes those elements from the delegate itself.
        this.delegate.subList(i, i2).clear();
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}
