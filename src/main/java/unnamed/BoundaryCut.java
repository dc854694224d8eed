package unnamed;

/**
 * The cuts other than ValueCut (the cut just above a value), by kind: 0 below every value
 * (belowAll), 1 above every value (aboveAll), 2 just below the given value (a closed lower end).
 */
public final class BoundaryCut extends Cut {
    public static final BoundaryCut belowAll = new BoundaryCut(null, 0);
    public static final BoundaryCut aboveAll = new BoundaryCut(null, 1);
    public final int kind;

    public BoundaryCut(Object endpoint, int kind) {
        super(endpoint);
        this.kind = kind;
    }

    @Override
    public final boolean isLessThan(Comparable value) {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                return false;
            default:
                return ((Comparable) this.endpoint).compareTo(value) <= 0;
        }
    }

    @Override
    public final void appendLowerBound(StringBuilder sb) {
        switch (this.kind) {
            case 0:
                sb.append("(-\u221e");
                return;
            case 1:
                throw new AssertionError();
            default:
                sb.append('[').append(this.endpoint);
        }
    }

    @Override
    public final void appendUpperBound(StringBuilder sb) {
        switch (this.kind) {
            case 0:
                throw new AssertionError();
            case 1:
                sb.append("+\u221e)");
                return;
            default:
                sb.append(this.endpoint).append(')');
        }
    }

    @Override
    public final int compareTo(Cut that) {
        if (this.kind == 2) {
            return super.compareTo(that);
        }
        if (that == this) {
            return 0;
        }
        return this.kind == 0 ? -1 : 1;
    }

    @Override
    public final int hashCode() {
        return this.kind == 2 ? this.endpoint.hashCode() : System.identityHashCode(this);
    }
}
