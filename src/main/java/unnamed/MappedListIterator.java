/*
 * A list iterator that walks a wrapped ListIterator and passes each element, forward or backward,
 * through a mapper function. The mapper is taken from the owning list, chosen by mode. Positions
 * come straight from the wrapped iterator, and add and set always throw.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ListIterator;

public final class MappedListIterator extends TransformingIterator implements ListIterator {
    public final int mode;
    public final AbstractList list;

    public MappedListIterator(AbstractList abstractList, ListIterator listIterator, int i) {
        super(listIterator);
        this.mode = i;
        this.list = abstractList;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        // Position queries go to the wrapped iterator, which the superclass stores and this class
        // casts to ListIterator.
        return ((ListIterator) this.iterator).hasPrevious();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return ((ListIterator) this.iterator).nextIndex();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        return transform(((ListIterator) this.iterator).previous());
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return ((ListIterator) this.iterator).previousIndex();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // unnamed.TransformingIterator
    public final Object transform(Object obj) {
        // Mode 0 reads the mapper of a MappedSource and any other mode that of a TransformedList.
        // The list passed in must be of the matching type, or the cast throws ClassCastException.
        switch (this.mode) {
            case 0:
                return ((MappedSource) this.list).mapper.apply(obj);
            default:
                return ((TransformedList) this.list).mapper.apply(obj);
        }
    }
}
