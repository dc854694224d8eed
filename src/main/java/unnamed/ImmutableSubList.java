/*
 * A view over a window of another ImmutableList that shares the parent's backing array without
 * copying. The window starts offset elements into the source and holds length elements. Reads,
 * iteration and further slicing are all translated into source positions. getOffset and getSize
 * report the window's start and end in the shared array.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList extends ImmutableList {
    public final transient int length;
    public final transient int offset;
    public final ImmutableList source;

    public ImmutableSubList(ImmutableList source, int i, int i2) {
        this.source = source;
        this.offset = i;
        this.length = i2;
    }

    @Override // unnamed.ImmutableList
    public final boolean isImmutable() {
        return true;
    }

    @Override // unnamed.ImmutableList
    public final int getOffset() {
        // For a source starting at array index 2 and a window offset of 3, the view starts at
        // index 5.
        return this.source.getOffset() + this.offset;
    }

    @Override // unnamed.ImmutableList
    public final int getSize() {
        // Returns the end position in the shared array, not the element count. With source offset
        // 2, offset 3 and length 4, this gives 9, while size() gives 4.
        return this.source.getOffset() + this.offset + this.length;
    }

    @Override // unnamed.ImmutableList
    public final Object[] internalArray() {
        return this.source.internalArray();
    }

    @Override // unnamed.ImmutableList, java.util.List
    public final Object get(int i) {
        // The index is checked against this view's length, not the source's, so a view cannot read
        // elements past its own end.
        Preconditions.checkElementIndex(i, this.length);
        return this.source.get(i + this.offset);
    }

    @Override // unnamed.ImmutableList, java.lang.Iterable
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // unnamed.ImmutableList, java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // unnamed.ImmutableList, java.util.List
    public final ImmutableList subList(int i, int i2) {
        // Slices the source directly rather than wrapping this view, so nested sublists do not
        // stack. With offset 3, subList(1, 4) becomes source.subList(4, 7).
        Preconditions.checkPositionIndexes(i, i2, this.length);
        int i3 = this.offset;
        return this.source.subList(i + i3, i2 + i3);
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return this.length;
    }
}
