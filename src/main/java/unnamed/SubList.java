/*
 * Read-only random-access view of the range [fromIndex, toIndex) of another AbstractImmutableList;
 * get adds fromIndex to the index after checking it against size.
 */
package unnamed;

import java.util.RandomAccess;

public final class SubList extends AbstractImmutableList implements RandomAccess {
    public final int fromIndex;
    public final AbstractImmutableList source;
    public final int size;

    public SubList(AbstractImmutableList source, int fromIndex, int toIndex) {
        super(0);
        this.source = source;
        this.fromIndex = fromIndex;
        AbstractImmutableList.Companion.checkRangeIndexes(fromIndex, toIndex, source.size());
        // Example: fromIndex 2 and toIndex 5 give size 3, and get(0) reads source.get(2).
        this.size = toIndex - fromIndex;
    }

    @Override
    public final Object get(int index) {
        AbstractImmutableList.Companion.checkElementIndex(index, this.size);
        return this.source.get(this.fromIndex + index);
    }

    @Override
    public final int getSize() {
        return this.size;
    }
}
