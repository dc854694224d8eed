/*
 * Orders objects by passing each one through a function and comparing the two results with a base
 * ordering. The function runs on every comparison and results are not cached. Two instances are
 * equal only if their function and ordering are both equal, and hashCode combines the same two
 * fields.
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Arrays;

public final class ComparatorOnResultOf extends Ordering implements Serializable {
    public final com.google.common.base.Function function;
    public final Ordering ordering;

    public ComparatorOnResultOf(com.google.common.base.Function valueFunction, Ordering comparatorBase) {
        this.function = valueFunction;
        this.ordering = comparatorBase;
    }

    @Override // com.google.common.collect.Ordering, java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // For example, with a length function and natural ordering, "ab" and "c" compare as 2
        // against 1, giving a positive result.
        return this.ordering.compare(this.function.apply(obj), this.function.apply(obj2));
    }

    @Override // java.util.Comparator
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ComparatorOnResultOf) {
            ComparatorOnResultOf comparatorOnResultOf = (ComparatorOnResultOf) obj;
            // Both parts must match; the same function with a different ordering is not equal.
            if (this.function.equals(comparatorOnResultOf.function) && this.ordering.equals(comparatorOnResultOf.ordering)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.Comparator
    public final int hashCode() {
        // Hashes the same two fields in the same order as equals, so equal instances get equal
        // hash codes.
        return Arrays.hashCode(new Object[]{this.function, this.ordering});
    }

    @Override
    public final String toString() {
        return this.ordering + ".onResultOf(" + this.function + ")";
    }
}
