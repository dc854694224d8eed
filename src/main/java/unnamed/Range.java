/*
 * Holds an interval between two Cut bounds, validated on construction, and acts as a Filter that
 * tests a comparable value against both bounds. Equality, hashing and text all derive from the
 * pair of bounds.
 */
package unnamed;

import java.util.Objects;

public final class Range extends ResultUtils implements Filter {
    public static final int serialVersionUID = 0;
    public final Cut lowerBound;
    public final Cut upperBound;

    static {
        new Range(BoundaryCut.belowAll, BoundaryCut.aboveAll);
    }

    public Range(Cut lowerBound, Cut upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        // Rejects a lower bound above the upper, a lower bound of aboveAll, or an upper bound of
        // belowAll, and puts the bad range in the message.
        if (lowerBound.compareTo(upperBound) > 0 || lowerBound == BoundaryCut.aboveAll || upperBound == BoundaryCut.belowAll) {
            StringBuilder sb = new StringBuilder(16);
            lowerBound.appendLowerBound(sb);
            sb.append("..");
            upperBound.appendUpperBound(sb);
            throw new IllegalArgumentException("Invalid range: ".concat(sb.toString()));
        }
    }

    public static Range of(Long l, Long l2) {
        // The lower bound is a BoundaryCut built with 2 and the upper bound is a ValueCut; neither
        // argument is checked here.
        return new Range(new BoundaryCut(l, 2), new ValueCut(l2));
    }

    @Override
    public final boolean apply(Object o) {
        // An argument that is not Comparable throws ClassCastException, and null throws
        // NullPointerException.
        Comparable c = (Comparable) o;
        Objects.requireNonNull(c);
        return this.lowerBound.isLessThan(c) && !this.upperBound.isLessThan(c);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof Range) {
            Range other = (Range) obj;
            if (this.lowerBound.equals(other.lowerBound) && this.upperBound.equals(other.upperBound)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combined as 31·lower + upper, matching equals, which compares both bounds.
        return (this.lowerBound.hashCode() * 31) + this.upperBound.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder(16);
        this.lowerBound.appendLowerBound(sb);
        sb.append("..");
        this.upperBound.appendUpperBound(sb);
        return sb.toString();
    }
}
