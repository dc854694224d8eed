/*
 * Iterates several iterables in array order as one sequence: an indexed iterator walks the sources
 * array and a flattening iterator drains each source in turn.
 */
package unnamed;

import java.util.Iterator;

public final class ConcatIterable extends AbstractIterable {
    public final Iterable[] sources;

    public ConcatIterable(Iterable[] iterableArr) {
        this.sources = iterableArr;
    }

    @Override
    public final Iterator iterator() {
        IndexedListIterator iterator = new IndexedListIterator(this, this.sources.length);
        FlatteningIterator flatteningIterator = new FlatteningIterator();
        flatteningIterator.current = EmptyIterator.INSTANCE;
        flatteningIterator.outer = iterator;
        return flatteningIterator;
    }
}
