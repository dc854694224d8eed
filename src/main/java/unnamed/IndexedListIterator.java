/*
 * Iterates over positions and turns each position into an element in one of two modes. In mode 0
 * it yields an iterator over the i-th source of a ConcatIterable, and in mode 1 it yields get(i)
 * of an ImmutableList. The position itself is kept by IndexedIteratorBase.
 */
package unnamed;

public final class IndexedListIterator extends IndexedIteratorBase {
    public final int mode;
    public final Iterable source;

    public IndexedListIterator(ConcatIterable concatIterable, int i) {
        // Uses the same argument order as the list constructor, which passes size and then the
        // start index, so i is the count of sources and iteration begins at 0.
        super(i, 0);
        this.mode = 0;
        this.source = concatIterable;
    }

    @Override
    public final Object elementAt(int i) {
        switch (this.mode) {
            case 0:
                return ((ConcatIterable) this.source).sources[i].iterator();
            default:
                return ((ImmutableList) this.source).get(i);
        }
    }

    public IndexedListIterator(int i, ImmutableList immutableList) {
        super(immutableList.size(), i);
        this.mode = 1;
        this.source = immutableList;
    }
}
