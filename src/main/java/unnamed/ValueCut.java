/*
 * A Cut where isLessThan(v) holds only when v exceeds the endpoint, so the endpoint itself falls
 * below the cut: it prints 'x]' as an upper bound and '(x' as a lower one.
 */
package unnamed;

public final class ValueCut extends Cut {
    public ValueCut(Comparable value) {
        super(value);
    }

    @Override
    public final boolean isLessThan(Comparable value) {
        return ((Comparable) endpoint).compareTo(value) < 0;
    }

    @Override
    public final void appendUpperBound(StringBuilder sb) {
        sb.append(endpoint);
        sb.append(']');
    }

    @Override
    public final int hashCode() {
        // The complement keeps this hash apart from the endpoint's own; an endpoint hash of 5
        // gives -6.
        return ~(endpoint.hashCode());
    }

    @Override
    public final void appendLowerBound(StringBuilder sb) {
        sb.append('(').append(endpoint);
    }

    @Override
    public final String toString() {
        return "/" + endpoint + "\\";
    }
}
