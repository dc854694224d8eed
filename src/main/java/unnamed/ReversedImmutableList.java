/*
 * Read-only reversed view over another ImmutableList. Index i maps to size-1-i in forward, and
 * searches, sublists and reverse are translated back onto forward rather than held separately.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ReversedImmutableList extends ImmutableList {
    public final transient ImmutableList forward;

    public ReversedImmutableList(ImmutableList immutableList) {
        this.forward = immutableList;
    }

    @Override
    public final Object get(int i) {
        ImmutableList immutableList = this.forward;
        Preconditions.checkElementIndex(i, immutableList.size());
        // With size 5, index 0 reads forward[4] and index 4 reads forward[0]. An out-of-range
        // index fails the check before any read.
        return immutableList.get(immutableList.size() - 1 - i);
    }

    @Override
    public final boolean isImmutable() {
        return this.forward.isImmutable();
    }

    @Override
    public final int lastIndexOf(Object obj) {
        ImmutableList immutableList = this.forward;
        // The last match in reversed order is the first match in forward, so forward.indexOf is
        // mirrored. A miss stays -1.
        int indexOf = immutableList.indexOf(obj);
        if (indexOf >= 0) {
            return immutableList.size() - 1 - indexOf;
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ImmutableList reverse() {
        // Reversing twice returns the original forward list itself.
        return this.forward;
    }

    @Override
    public final ImmutableList subList(int i, int i2) {
        ImmutableList immutableList = this.forward;
        Preconditions.checkPositionIndexes(i, i2, immutableList.size());
        // Reversed range [i, i2) covers forward range [size-i2, size-i). With size 5, subList(1,
        // 3) takes forward[2, 4) and reverses it.
        return immutableList.subList(immutableList.size() - i2, immutableList.size() - i).reverse();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.forward.contains(obj);
    }

    @Override
    public final int indexOf(Object obj) {
        ImmutableList immutableList = this.forward;
        // The first match in reversed order is the last match in forward, hence lastIndexOf here.
        int lastIndexOf = immutableList.lastIndexOf(obj);
        if (lastIndexOf >= 0) {
            return immutableList.size() - 1 - lastIndexOf;
        }
        return -1;
    }

    @Override
    public final int size() {
        return this.forward.size();
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }
}
