/*
 * Adapts a Kotlin Sequence to a Java Iterable. Each iterator() call builds a new IteratorImpl over
 * the same sequence, so whether the Iterable can be walked more than once depends on the sequence.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class IterableWrapper implements Iterable, KMappedMarker {
    public final Sequence sequence;

    public IterableWrapper(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new IteratorImpl(this.sequence);
    }
}
