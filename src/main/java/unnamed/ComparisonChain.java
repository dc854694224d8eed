package unnamed;

import java.util.Comparator;

/**
 * One step of a chained comparison: each compare gives the chain for the next step, and getValue
 * the sign decided so far.
 */
public abstract class ComparisonChain {
    public abstract ComparisonChain compareInt(int left, int right);

    public abstract ComparisonChain compareLong(long left, long right);

    public abstract ComparisonChain compareObjects(Object left, Object right, Comparator comparator);

    public abstract ComparisonChain compareBooleanTrueFirst(boolean left, boolean right);

    public abstract ComparisonChain compareBooleanFalseFirst(boolean left, boolean right);

    public abstract int getValue();
}
