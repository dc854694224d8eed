/*
 * Yields ints from a start value toward end in fixed steps, counting up for a positive step and
 * down otherwise. End itself is the last value returned.
 */
package unnamed;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    public final int end;
    public boolean hasNext;
    public int next;
    public final int step;

    public IntRangeIterator(int i, int i2, int i3) {
        this.step = i3;
        this.end = i2;
        boolean z = false;
        if (i3 > 0) {
            if (i <= i2) {
                z = true;
            }
        } else if (i >= i2) {
            z = true;
        }
        this.hasNext = z;
        this.next = z ? i : i2;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override // kotlin.collections.IntIterator
    public final int nextInt() {
        int i = this.next;
        // Stepping stops only when next equals end exactly, e.g. 1 to 5 with step 2 yields 1, 3,
        // 5. For an empty range such as 5 to 1 with step 1, the iterator starts at end with
        // hasNext false, so nextInt throws.
        if (i != this.end) {
            this.next = this.step + i;
            return i;
        }
        if (!this.hasNext) {
            throw new NoSuchElementException();
        }
        this.hasNext = false;
        return i;
    }
}
