/*
 * Provides an abstract read-only List over FrozenCollection, backed by random access through get.
 * The static factories put their elements into an array, pass it to AppUtils.checkNoNullElements
 * and wrap it in ImmutableObjectArray, and any zero-length result is the shared EMPTY. Every
 * mutator declared here throws UnsupportedOperationException. Iteration, equality and hashing all
 * read elements by index through get and size. subList and reverse return views or existing
 * instances instead of building new arrays.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class ImmutableList extends FrozenCollection implements List, RandomAccess {
    /**
     * Shared iterator returned by listIterator for every empty list, so empty lists do not create
     * new iterators.
     */
    public static final IndexedListIterator EMPTY_ITERATOR = new IndexedListIterator(0, ImmutableObjectArray.EMPTY);

    public static ImmutableObjectArray of(Object e1, Object e2, Object e3) {
        Object[] contents = {e1, e2, e3};
        // All three slots are passed to AppUtils.checkNoNullElements before the array is wrapped.
        AppUtils.checkNoNullElements(3, contents);
        return asImmutableList(3, contents);
    }

    public static ImmutableObjectArray asImmutableList(int length, Object[] objects) {
        // Any zero length returns the shared EMPTY instance rather than a new empty list.
        return length == 0 ? ImmutableObjectArray.EMPTY : new ImmutableObjectArray(length, objects);
    }

    public static ImmutableObjectArray of(Object e1, Object e2, Object e3, Object e4, Object e5) {
        Object[] array = {e1, e2, e3, e4, e5};
        AppUtils.checkNoNullElements(5, array);
        return asImmutableList(5, array);
    }

    public static ImmutableObjectArray of(Object e1, Object e2, Object e3, Object e4, Object e5, Object e6, Object e7, Object e8, Object e9, Object e10, Object e11, Object e12, Object... others) {
        // The cap is Integer.MAX_VALUE minus 12, so 12 + others.length is at most 2147483647 and
        // the array size below cannot overflow.
        Preconditions.Wec("the total number of elements must fit in an int", others.length <= 2147483635);
        Object[] array = new Object[12 + others.length];
        array[0] = e1;
        array[1] = e2;
        array[2] = e3;
        array[3] = e4;
        array[4] = e5;
        array[5] = e6;
        array[6] = e7;
        array[7] = e8;
        array[8] = e9;
        array[9] = e10;
        array[10] = e11;
        array[11] = e12;
        // The varargs elements follow the twelve fixed slots, so element order matches argument
        // order.
        System.arraycopy(others, 0, array, 12, others.length);
        AppUtils.checkNoNullElements(array.length, array);
        return asImmutableList(array.length, array);
    }

    public static ImmutableObjectArray of(Object e1, Object e2) {
        Object[] array = {e1, e2};
        AppUtils.checkNoNullElements(2, array);
        return asImmutableList(2, array);
    }

    public static ImmutableObjectArray of(Object e1) {
        Object[] array = {e1};
        AppUtils.checkNoNullElements(1, array);
        return asImmutableList(1, array);
    }

    public static ImmutableObjectArray sortedCopyOf(List elements, Comparator comparator) {
        // A null comparator fails here with NullPointerException before any copying.
        comparator.getClass();
        Object[] array;
        if (elements instanceof Collection) {
            // toArray takes a snapshot, which is then checked for nulls and sorted.
            array = ((Collection) elements).toArray();
        } else {
            Iterator it = elements.iterator();
            ArrayList list = new ArrayList<>();
            it.getClass();
            while (it.hasNext()) {
                list.add(it.next());
            }
            array = list.toArray();
        }
        AppUtils.checkNoNullElements(array.length, array);
        // Arrays.sort is stable for object arrays, so elements that compare equal keep their input
        // order.
        Arrays.sort(array, comparator);
        return asImmutableList(array.length, array);
    }

    public static CallBuilder builder() {
        return new CallBuilder(4);
    }

    public static ImmutableList copyOf(Collection elements) {
        // Other collections are copied through toArray and checked for nulls before being wrapped.
        if (!(elements instanceof FrozenCollection)) {
            Object[] array = elements.toArray();
            AppUtils.checkNoNullElements(array.length, array);
            return asImmutableList(array.length, array);
        }
        ImmutableList asImmutableList = ((FrozenCollection) elements).asImmutableList();
        // When isImmutable() reports true, the elements are copied into a fresh
        // ImmutableObjectArray; otherwise the list from asImmutableList is returned itself.
        if (asImmutableList.isImmutable()) {
            Object[] array = asImmutableList.toArray(FrozenCollection.EMPTY_ARRAY);
            return asImmutableList(array.length, array);
        }
        return asImmutableList;
    }

    public static ImmutableObjectArray copyOfArray(Object[] objects) {
        if (objects.length == 0) {
            return ImmutableObjectArray.EMPTY;
        }
        // clone gives the list its own array, so later writes to the caller's array do not reach
        // it.
        Object[] array = objects.clone();
        AppUtils.checkNoNullElements(array.length, array);
        return asImmutableList(array.length, array);
    }

    @Override
    public final ImmutableList asImmutableList() {
        return this;
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object obj) {
        // Goes through indexOf, so contains(null) is false.
        return indexOf(obj) >= 0;
    }

    @Override // java.util.List, java.util.Collection
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any List of the same size matches when elements agree pairwise under Objects.equals;
        // RandomAccess lists are read by index, others by iterator.
        if (obj instanceof List) {
            List list = (List) obj;
            int size = size();
            if (size == list.size()) {
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < size; i++) {
                        if (!Objects.equals(get(i), list.get(i))) {
                            return false;
                        }
                    }
                    return true;
                }
                Iterator it = iterator();
                Iterator it2 = list.iterator();
                while (it.hasNext()) {
                    if (!it2.hasNext() || !Objects.equals(it.next(), it2.next())) {
                        return false;
                    }
                }
                // Once this list is used up, the other must be used up too; this also rejects a
                // list whose iterator yields more elements than its size reported.
                return !it2.hasNext();
            }
        }
        return false;
    }

    @Override // java.util.List, java.util.Collection
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // The double complement leaves the value unchanged, so each step is h = 31 * h +
            // element hash, starting from 1. For [a, b] the result is 31 * (31 + a.hashCode()) +
            // b.hashCode(), and overflow simply wraps.
            i = ~(~((get(i2).hashCode() + (i * 31))));
        }
        return i;
    }

    @Override // java.util.List
    public int indexOf(Object obj) {
        // Null is answered with -1 without scanning.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end, so the highest matching index is found first.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    public ImmutableList reverse() {
        // Lists of size 0 or 1 read the same reversed, so the list itself is returned.
        return size() <= 1 ? this : new ReversedImmutableList(this);
    }

    @Override // java.util.List
    public final IndexedListIterator listIterator(int i) {
        // The start index is checked against size through Preconditions.Ieu before any iterator is
        // built.
        Preconditions.Ieu(i, size());
        if (isEmpty()) {
            return EMPTY_ITERATOR;
        }
        // The iterator starts at position i and reads elements through get.
        return new IndexedListIterator(i, this);
    }

    @Override // java.util.List
    public ImmutableList subList(int fromIndex, int toIndex) {
        // Bounds are checked through Preconditions.rdV. The view length is toIndex minus
        // fromIndex: for a list of size 5, subList(1, 3) is an ImmutableSubList at offset 1 with
        // length 2, subList(0, 5) is this list, and subList(2, 2) is EMPTY.
        Preconditions.rdV(fromIndex, toIndex, size());
        int i = toIndex - fromIndex;
        return i == size() ? this : i == 0 ? ImmutableObjectArray.EMPTY : new ImmutableSubList(this, fromIndex, i);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final UnmodifiableIterator newIterator() {
        return listIterator(0);
    }

    @Override
    public int copyInto(int index, Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i++) {
            // Writes elements into dst starting at index, so dst needs room up to index + size.
            // For example, index 2 with three elements fills slots 2 to 4 and returns 5, the next
            // free slot.
            dst[index + i] = get(i);
        }
        return index + size;
    }

    @Override // java.util.List
    public ListIterator listIterator() {
        return listIterator(0);
    }
}
