/*
 * Ordering that reverses another ordering by comparing its arguments in swapped order.
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.io.Serializable;

public final class ReverseOrdering extends Ordering implements Serializable
{
    public final Ordering original;
    
    public ReverseOrdering(final Ordering original) {
        this.original = original;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        // compare(a, b) returns original.compare(b, a), so a sequence ascending under the original
        // sorts descending here.
        return this.original.compare(o2, o);
    }

    @Override
    public final Ordering reverse() {
        // Reversing again returns the original, so reversals don't nest.
        return this.original;
    }

    @Override
    public final boolean equals(final Object o) {
        return o == this || (o instanceof ReverseOrdering && this.original.equals(((ReverseOrdering)o).original));
    }

    @Override
    public final int hashCode() {
        // Equal reversals hash alike, since equals compares their originals.
        return -this.original.hashCode();
    }

    @Override
    public final String toString() {
        return String.valueOf(this.original) + ".reverse()";
    }
}
