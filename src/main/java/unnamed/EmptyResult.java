/*
 * A ComparisonChain whose result is already settled: every compare method ignores its arguments
 * and returns this same instance, so getValue keeps giving the value it was built with.
 */
package unnamed;

import java.util.Comparator;

public final class EmptyResult extends ComparisonChain {
    /**
     * Returned by getValue however many comparisons follow, e.g. new EmptyResult(-1).compareInt(5,
     * 3).getValue() is -1.
     */
    public final int value;

    public EmptyResult(int i) {
        this.value = i;
    }

    @Override
    public final ComparisonChain compareInt(int i, int i2) {
        return this;
    }

    @Override
    public final int getValue() {
        return this.value;
    }

    @Override
    public final ComparisonChain compareBooleanFalseFirst(boolean z, boolean z2) {
        return this;
    }

    @Override
    public final ComparisonChain compareBooleanTrueFirst(boolean z, boolean z2) {
        return this;
    }

    @Override
    public final ComparisonChain compareObjects(Object obj, Object obj2, Comparator comparator) {
        return this;
    }

    @Override
    public final ComparisonChain compareLong(long j, long j2) {
        return this;
    }
}
