/*
 * Iterator that maps each element of a wrapped iterator through transform, while hasNext and
 * remove pass straight through.
 */
package unnamed;

import java.util.Iterator;

public abstract class TransformingIterator implements Iterator {

    public final Iterator iterator;

    public abstract Object transform(Object obj);

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final void remove() {
        this.iterator.remove();
    }

    public TransformingIterator(Iterator it) {
        // A null iterator is refused at construction; throw null raises a NullPointerException.
        if (it != null) {
            this.iterator = it;
            return;
        }
        throw null;
    }

    @Override
    public final Object next() {
        // transform runs lazily, once per next call.
        return transform(this.iterator.next());
    }
}
