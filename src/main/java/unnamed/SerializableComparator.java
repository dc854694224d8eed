/*
 * Wraps any Comparator as a Guava Ordering, delegating comparison, equality, hashing and text to
 * it, so two wrappers around equal comparators are equal.
 */
package unnamed;

import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Comparator;

public final class SerializableComparator extends Ordering implements Serializable {
    @Override
    public final int compare(final Object a, final Object b) {
        return comparator.compare(a, b);
    }

    public SerializableComparator(final Comparator comparator) {
        // Rejects a null comparator at construction with NullPointerException instead of failing
        // on the first compare.
        comparator.getClass();   // null check
        this.comparator = comparator;
    }

    @Override
    public final boolean equals(final Object object) {
        if (object == this)
            return true;
        if (object instanceof SerializableComparator) {
            final SerializableComparator that = (SerializableComparator) object;
            return this.comparator.equals(that.comparator);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return comparator.hashCode();
    }

    @Override
    public final String toString() {
        return comparator.toString();
    }

    /**
     * Java serialization of this object also writes this field, so it fails with
     * NotSerializableException unless the wrapped comparator is serializable.
     */
    public final Comparator comparator;
}
