/*
 * Iterates over a snapshot of the root lookup by chaining iterators, switching to a fresh inner
 * iterator whenever the current one is used up.
 */
package unnamed;

// Walks the elements of each collection yielded by the outer iterator in turn.
public final class FlatteningIterator2 extends UnmodifiableListIterator {
    public final UnmodifiableListIterator outerIterator;
    public UnmodifiableListIterator innerIterator;

    public FlatteningIterator2(ImmutableEmptyMap map) {
        map.getClass();
        this.outerIterator = HashLookup.ROOT.snapshot().newIterator();
        // Starting with an empty inner iterator makes the first next() pull the first collection
        // from the outer iterator.
        this.innerIterator = EmptyIterator.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        return innerIterator.hasNext() || outerIterator.hasNext();
    }

    @Override
    public final Object next() {
        if (!innerIterator.hasNext()) {
            innerIterator = ((FrozenCollection) outerIterator.next()).newIterator();
        }
        return innerIterator.next();
    }
}
