/*
 * Compares Comparable values in natural order (order 0) or reversed order (any other value), with
 * one shared instance for each direction.
 */
package unnamed;

import java.util.Comparator;

public final class DirectionalComparator implements Comparator {
    public static final DirectionalComparator ASCENDING = new DirectionalComparator(0);
    public static final DirectionalComparator DESCENDING = new DirectionalComparator(1);
    public final int order;

    public DirectionalComparator(int i) {
        this.order = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.order) {
            case 0: {
                Comparable a = (Comparable) obj;
                Comparable b = (Comparable) obj2;
                // A null operand fails this check before compareTo runs, so neither direction ever
                // orders nulls.
                RuntimeHelpers.checkNotNullParameter(a, "a");
                RuntimeHelpers.checkNotNullParameter(b, "b");
                return a.compareTo(b);
            }
            default: {
                Comparable a = (Comparable) obj;
                Comparable b = (Comparable) obj2;
                RuntimeHelpers.checkNotNullParameter(a, "a");
                RuntimeHelpers.checkNotNullParameter(b, "b");
                // Swapping the operands flips the sign. For compare(3, 5), ascending returns a
                // negative number and descending returns a positive one.
                return b.compareTo(a);
            }
        }
    }

    @Override // java.util.Comparator
    public final Comparator reversed() {
        switch (this.order) {
            case 0:
                return DESCENDING;
            default:
                return ASCENDING;
        }
    }
}
