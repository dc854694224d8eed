package unnamed;

import kotlin.collections.IntIterator;

/**
 * Ints from start towards endInclusive by step; endInclusive is the last value actually reached.
 */
public class IntStepRange implements Iterable<Integer> {
    public final int start;
    public final int endInclusive;
    public final int step;

    public IntStepRange(int start, int endInclusive, int step) {
        this.start = start;
        // With step 2, 1..6 ends at 5; a range with no value keeps the given end.
        int last = endInclusive;
        if (step > 0 && start < endInclusive) {
            last = endInclusive - Math.floorMod(endInclusive - start, step);
        } else if (step < 0 && start > endInclusive) {
            last = endInclusive + Math.floorMod(start - endInclusive, -step);
        }
        this.endInclusive = last;
        this.step = step;
    }

    public final int getFirst() {
        return this.start;
    }

    public final int getLast() {
        return this.endInclusive;
    }

    public final int getStep() {
        return this.step;
    }

    @Override
    public final IntIterator iterator() {
        return new IntRangeIterator(this.start, this.endInclusive, this.step);
    }
}
