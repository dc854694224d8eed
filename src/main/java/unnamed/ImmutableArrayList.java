/*
 * Read-only list over a shared array. It reads every second slot, starting at offset, for length
 * elements.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableArrayList extends ImmutableList {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ImmutableArrayList(Object[] elements, int offset, int length) {
       this.elements = elements;
       this.offset = offset;
       this.length = length;
    }

    @Override
    public final boolean isImmutable() {
        return true;
    }

    @Override
    public final Object get(int index) {
       Preconditions.checkIndex(index, this.length);
       // Stride of two: with offset 1, index 2 reads elements[5]. checkIndex first rejects any
       // index outside 0 to length-1, and a null slot throws NullPointerException.
       int pos = index * 2 + this.offset;
       Object element = this.elements[pos];
       Objects.requireNonNull(element);
       return element;
    }

    @Override
    public final int size() {
       return this.length;
    }
}
