/*
 * Read-only list over the first length slots of a backing array, which it stores as given; a
 * shared empty instance serves zero-length lists.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectArray extends ImmutableList
{
    public static final ImmutableObjectArray EMPTY;
    public final transient Object[] array;
    public final transient int length;
    
    public ImmutableObjectArray(final int length, final Object[] array) {
        this.array = array;
        this.length = length;
    }
    
    @Override
    public final boolean isImmutable() {
        return false;
    }
    
    @Override
    public final int getOffset() {
        return 0;
    }
    
    @Override
    public final int getSize() {
        return this.length;
    }

    @Override
    public final Object[] internalArray() {
        return this.array;
    }

    @Override
    public final Object get(final int n) {
        // Bounds are checked against length rather than the array's size, and a null slot throws
        // NullPointerException.
        Preconditions.checkElementIndex(n, this.length);
        return Objects.requireNonNull(this.array[n]);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int copyInto(final int n, final Object[] array) {
        final Object[] array2 = this.array;
        final int length = this.length;
        // Copies every element into the target starting at n and returns the next free index: n 2
        // with length 3 fills slots 2 to 4 and returns 5.
        System.arraycopy(array2, 0, array, n, length);
        return n + length;
    }
    
    static {
        EMPTY = new ImmutableObjectArray(0, new Object[0]);
    }
}
