/*
 * Lazily skips the first count elements of another element source. drop merges into a single
 * wrapper by adding the counts, and iteration goes through DropIterator.
 */
package unnamed;

import java.util.Iterator;

public final class DropSequence implements ElementSource2, ElementSource {
    public final ElementSource2 sequence;
    public final int count;

    public DropSequence(ElementSource2 sequence, int count) {
        Intrinsics.checkParameterNotNull(sequence, "sequence");
        this.sequence = sequence;
        this.count = count;
        if (count < 0) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + count + '.').toString());
        }
    }

    @Override
    public ElementSource2 drop(int n) {
        int i = this.count + n;
        // Overflow makes the sum negative, for example count Integer.MAX_VALUE plus n 1, so this
        // wrapper is then nested rather than merged.
        return i < 0 ? new DropSequence(this, n) : new DropSequence(this.sequence, i);
    }

    @Override
    public Iterator iterator() {
        return new DropIterator(this);
    }
}
