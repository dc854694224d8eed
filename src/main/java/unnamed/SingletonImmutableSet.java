/*
 * Holds exactly one non-null element as an ImmutableSet, and answers size, membership, hashing,
 * iteration, copying and string form directly from that element.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;

public final class SingletonImmutableSet extends ImmutableSet {
    public transient final Object element;

    public SingletonImmutableSet(Object obj) {
        element = obj;
        // Calling getClass on obj makes a null argument fail here with a NullPointerException
        // instead of failing later in contains or hashCode.
        obj.getClass();
    }

    @Override
    public final ImmutableList asImmutableList() {
        return ImmutableList.of(element);
    }

    @Override
    public final boolean contains(Object target) {
        return element.equals(target);
    }

    @Override
    public final int copyInto(int offset, Object[] dst) {
        // Writes at offset and returns the next free index; copying at index 3 returns 4.
        dst[offset] = element;
        return offset + 1;
    }

    @Override
    public final int hashCode() {
        // Equals the element's own hash, which matches the Set contract that a set's hash is the
        // sum of its element hashes.
        return element.hashCode();
    }

    @Override
    public final boolean isImmutable() {
        return false;
    }

    @Override
    public final UnmodifiableIterator newIterator() {
        return Iterators.singletonIterator(element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return "[" + element.toString() + "]";
    }
}
