package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

/**
 * One read-only pass over a sequence, started when this iterator is made.
 */
public final class IteratorImpl implements Iterator, KMappedMarker {
    public final Iterator iterator;

    public IteratorImpl(Sequence sequence) {
        this.iterator = sequence.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.iterator.next();
    }
}
