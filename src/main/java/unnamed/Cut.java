package unnamed;

/**
 * One end of a Range: a point on the line of values, either at an endpoint (just below or just
 * above it) or beyond every value (BoundaryCut.belowAll / aboveAll). Cuts order along that line.
 */
public abstract class Cut implements Comparable<Cut> {
    public final Object endpoint;

    public Cut(Object endpoint) {
        this.endpoint = endpoint;
    }

    /** Whether this cut lies below the given value. */
    public abstract boolean isLessThan(Comparable value);

    public abstract void appendLowerBound(StringBuilder sb);

    public abstract void appendUpperBound(StringBuilder sb);

    @Override
    public int compareTo(Cut that) {
        if (that == BoundaryCut.belowAll) {
            return 1;
        }
        if (that == BoundaryCut.aboveAll) {
            return -1;
        }
        int result = ((Comparable) this.endpoint).compareTo(that.endpoint);
        if (result != 0) {
            return result;
        }
        // At the same endpoint the cut above the value sorts after the cut below it.
        return Boolean.compare(this instanceof ValueCut, that instanceof ValueCut);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Cut)) {
            return false;
        }
        try {
            return compareTo((Cut) obj) == 0;
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.endpoint == null ? 0 : this.endpoint.hashCode();
    }
}
