/*
 * Lazy view over a source iterable that yields only the elements accepted by the predicate. Each
 * iterator() call starts a new pass over the source, so later changes to the source are seen.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredIterable extends AbstractIterable {
    public final Iterable source;
    public final Filter predicate;

    public FilteredIterable(Iterable iterable, Filter predicate2) {
        this.source = iterable;
        this.predicate = predicate2;
    }

    @Override // unnamed.AbstractIterable, java.lang.Iterable
    public final Iterator iterator() {
        Iterator iterator = this.source.iterator();
        // Throws NullPointerException right away if the source returns a null iterator.
        iterator.getClass();
        return new FilterIterator(iterator, this.predicate);
    }
}
