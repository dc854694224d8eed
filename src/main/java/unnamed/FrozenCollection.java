/*
 * A base for read-only collections whose subclasses supply contains, isImmutable and newIterator.
 * Iteration, array export and list conversion are all built on newIterator through copyInto. A
 * subclass backed by an array can override internalArray, getOffset and getSize so that toArray
 * copies a slice directly instead of iterating. Every mutating Collection method throws
 * UnsupportedOperationException.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class FrozenCollection extends AbstractCollection implements Serializable {
    /**
     * A shared zero-length array passed to toArray so that it allocates a new Object array of
     * exactly size() elements.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * An empty collection returns the shared ImmutableObjectArray.EMPTY. Otherwise a fresh Object
     * array of the elements is wrapped with its length.
     */
    public ImmutableList asImmutableList() {
        if (isEmpty()) {
            return ImmutableObjectArray.EMPTY;
        }
        Object[] array = toArray(EMPTY_ARRAY);
        return ImmutableList.asImmutableList(array.length, array);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public abstract boolean contains(Object obj);

    // Copies the elements into the array starting at index i and returns the next free index
    public int copyInto(int i, Object[] objArr) {
        // The caller must supply room for size() elements from index i, or an
        // ArrayIndexOutOfBoundsException is thrown. For i = 2 and three elements, it fills slots 2
        // to 4 and returns 5.
        Iterator it = newIterator();
        while (it.hasNext()) {
            objArr[i] = it.next();
            i++;
        }
        return i;
    }

    /**
     * Called by toArray only when internalArray() is non-null, so array-backed subclasses must
     * override this and getSize.
     */
    public int getOffset() {
        throw new UnsupportedOperationException();
    }

    public int getSize() {
        throw new UnsupportedOperationException();
    }

    /**
     * Null means there is no backing array and toArray falls back to iteration.
     */
    public Object[] internalArray() {
        return null;
    }

    public abstract boolean isImmutable();

    @Override // java.util.AbstractCollection, java.util.Collection
    public Iterator iterator() {
        return newIterator();
    }

    public abstract UnmodifiableIterator newIterator();

    @Override // java.util.Collection
    public final Spliterator spliterator() {
        // Spliterators.spliterator takes its size from size() and iterates through iterator().
        return Spliterators.spliterator(this, 1296);
    }

    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        // Throws NullPointerException for a null argument before anything else is done.
        objArr.getClass();
        int size = size();
        if (objArr.length < size) {
            Object[] internalArray = internalArray();
            if (internalArray != null) {
                return Arrays.copyOfRange(internalArray, getOffset(), getSize(), objArr.getClass());
            }
            // Shrinking to length 0 first keeps the component type of the caller's array. A
            // String[2] for five elements becomes String[0] and then a new String[5].
            if (objArr.length != 0) {
                objArr = Arrays.copyOf(objArr, 0);
            }
            objArr = Arrays.copyOf(objArr, size);
        } else if (objArr.length > size) {
            // When the given array is longer, the slot just after the last element is set to null,
            // as Collection.toArray specifies; later slots keep their values.
            objArr[size] = null;
        }
        copyInto(0, objArr);
        return objArr;
    }

    /**
     * add, addAll, clear, remove, removeAll and retainAll all throw, whatever the argument.
     */
    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }
}
