/*
 * Presents a window of size elements, starting at offset, inside an array shared with a root
 * BackedList. Reads index straight into that array, so writes show through to the root and to
 * every other view of it. Public mutators first pass checkWritable and checkForComodification.
 * Then the internal helpers (insertAt, insertAllAt, removeAt, removeRangeInternal, batchRemove)
 * send an absolute array index up the parent chain to the root, and on the way back each level
 * adjusts its own size and modCount. Each guarded call compares the root's modCount with this
 * view's copy and throws ConcurrentModificationException when they differ.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class BackedSubList extends CollectionView implements RandomAccess, Serializable {
    /**
     * Shared with the root; inserts reload it from the root so this view reads the same array the
     * root holds afterwards.
     */
    public Object[] backing;
    /**
     * Absolute start in backing; a nested view adds its own start to its parent's, so any depth of
     * view still indexes backing directly.
     */
    public final int offset;
    /**
     * Element count of this view, kept in step by each helper after the change has been passed up
     * the chain.
     */
    public int size;
    /**
     * Enclosing view, or null when this view was taken straight from root; changes go through it
     * so its size moves as well.
     */
    public final BackedSubList parent;
    /**
     * Owner of the storage: it ends every change chain, its modCount is the reference for checks,
     * and its read-only flag guards writes.
     */
    public final BackedList root;

    public BackedSubList(Object[] backing, int offset, int size, BackedSubList parent, BackedList root) {
        super(0);
        RuntimeChecks.checkParameterNotNull(backing, "backing");
        RuntimeChecks.checkParameterNotNull(root, "root");
        this.backing = backing;
        this.offset = offset;
        this.size = size;
        this.parent = parent;
        this.root = root;
        // Starts from the root's current count, so checks pass until the root's count moves.
        modCount = BackedList.modCountOf(root);
    }

    public static final int modCountOf(BackedSubList backedSubList) {
        return backedSubList.modCount;
    }

    /**
     * Takes an absolute index into backing, not one relative to this view; remove(int) adds offset
     * first. Example: a root of 10, then subList(2,6) gives offset 2 and its subList(1,3) gives
     * offset 3. remove(0) on the inner view calls removeAt(3), which the middle view passes
     * unchanged to root.removeAt(3), leaving sizes 1 and 3.
     */
    public final Object removeAt(int i) {
        modCount++;
        BackedSubList backedSubList = parent;
        Object obj;
        if (backedSubList != null) {
            obj = backedSubList.removeAt(i);
        } else {
            BackedList backedList = BackedList.EMPTY;
            obj = root.removeAt(i);
        }
        size--;
        return obj;
    }

    @Override
    public final int size() {
        checkForComodification();
        return size;
    }

    public final void checkForComodification() {
        if (BackedList.modCountOf(root) != modCount) {
            throw new ConcurrentModificationException();
        }
    }

    /**
     * Inserts at an absolute index by delegating upward; after the root has inserted, this level
     * reloads backing from the root and grows size by one.
     */
    public final void insertAt(int i, Object obj) {
        modCount++;
        BackedList backedList = root;
        BackedSubList backedSubList = parent;
        if (backedSubList != null) {
            backedSubList.insertAt(i, obj);
        } else {
            BackedList backedList2 = BackedList.EMPTY;
            backedList.insertAt(i, obj);
        }
        backing = backedList.backing;
        size++;
    }

    @Override
    public final boolean add(Object obj) {
        checkWritable();
        checkForComodification();
        // offset + size is the absolute slot just past this view's last element, so the new
        // element ends up last in the window.
        insertAt(offset + size, obj);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        RuntimeChecks.checkParameterNotNull(collection, "elements");
        checkWritable();
        checkForComodification();
        // The count is read once before inserting; an empty collection still goes through
        // insertAllAt, and the method then returns false.
        int size = collection.size();
        insertAllAt(offset + this.size, collection, size);
        return size > 0;
    }

    /**
     * Same path as insertAt but for i2 elements at absolute index i; size grows by i2 as given, so
     * i2 must equal the number of elements actually inserted.
     */
    public final void insertAllAt(int i, Collection collection, int i2) {
        modCount++;
        BackedList backedList = root;
        BackedSubList backedSubList = parent;
        if (backedSubList != null) {
            backedSubList.insertAllAt(i, collection, i2);
        } else {
            BackedList backedList2 = BackedList.EMPTY;
            backedList.insertAllAt(i, collection, i2);
        }
        backing = backedList.backing;
        size += i2;
    }

    @Override
    public final void clear() {
        checkWritable();
        checkForComodification();
        // Passes the absolute start and the element count; removeRangeInternal takes a start and a
        // length, not an end index.
        removeRangeInternal(offset, size);
    }

    @Override
    public final boolean equals(Object obj) {
        checkForComodification();
        if (obj == this) {
            return true;
        }
        // Any List implementation is equal when sizes match and each position is equal under
        // RuntimeChecks.areEqual.
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        Object[] array = backing;
        int i = size;
        if (i != list.size()) {
            return false;
        }
        for (int i2 = 0; i2 < i; i2++) {
            if (!RuntimeChecks.areEqual(array[offset + i2], list.get(i2))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        checkForComodification();
        IndexChecks companion = AbstractImmutableList.Companion;
        int i2 = size;
        companion.getClass();
        // The index is checked against this view's size, not the root's, so positions outside the
        // window are rejected even where backing has elements.
        IndexChecks.checkElementIndex(i, i2);
        return backing[offset + i];
    }

    @Override
    public final int hashCode() {
        checkForComodification();
        Object[] array = backing;
        int i = size;
        int i2 = 1;
        for (int i3 = 0; i3 < i; i3++) {
            Object obj = array[offset + i3];
            // Rolling List-contract hash: start at 1, multiply by 31 and add each element's hash,
            // with null counting as 0. For elements hashing to 1 and 2: 1*31+1 = 32, then 32*31+2
            // = 994.
            i2 = (i2 * 31) + (obj != null ? obj.hashCode() : 0);
        }
        return i2;
    }

    @Override
    public final int indexOf(Object obj) {
        checkForComodification();
        // Scans only this window and returns a view-relative position, or -1.
        for (int i = 0; i < size; i++) {
            if (RuntimeChecks.areEqual(backing[offset + i], obj)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        checkForComodification();
        return size == 0;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        checkForComodification();
        // Scans the window from its end backward, so the highest matching view-relative position
        // is returned.
        for (int i = size - 1; -1 < i; i--) {
            if (RuntimeChecks.areEqual(backing[offset + i], obj)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    /**
     * i is an absolute start in backing and i2 the number of elements; modCount moves only when i2
     * is positive, while size drops by i2 in every case.
     */
    public final void removeRangeInternal(int i, int i2) {
        if (i2 > 0) {
            modCount++;
        }
        BackedSubList backedSubList = parent;
        if (backedSubList != null) {
            backedSubList.removeRangeInternal(i, i2);
        } else {
            BackedList backedList = BackedList.EMPTY;
            root.removeRangeInternal(i, i2);
        }
        size -= i2;
    }

    @Override
    public final boolean remove(Object obj) {
        checkWritable();
        checkForComodification();
        // indexOf yields a view-relative index, which remove(int) turns back into an absolute one.
        int indexOf = indexOf(obj);
        if (indexOf >= 0) {
            remove(indexOf);
        }
        return indexOf >= 0;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        RuntimeChecks.checkParameterNotNull(collection, "elements");
        checkWritable();
        checkForComodification();
        int i = offset;
        // Removes from this window every element contained in collection; true means the count
        // returned from the root was positive.
        return batchRemove(i, size, collection, false) > 0;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        RuntimeChecks.checkParameterNotNull(collection, "elements");
        checkWritable();
        checkForComodification();
        int i = offset;
        // Passing true keeps only elements contained in collection and removes the rest of the
        // window.
        return batchRemove(i, size, collection, true) > 0;
    }

    @Override
    public final Object set(int i, Object obj) {
        checkWritable();
        checkForComodification();
        IndexChecks companion = AbstractImmutableList.Companion;
        int i2 = size;
        companion.getClass();
        IndexChecks.checkElementIndex(i, i2);
        // Replaces in place without touching modCount, so other views of the same root stay usable
        // after a set.
        Object[] objArr = backing;
        int i3 = offset + i;
        Object obj2 = objArr[i3];
        objArr[i3] = obj;
        return obj2;
    }

    @Override
    public final List subList(int i, int i2) {
        IndexChecks companion = AbstractImmutableList.Companion;
        int i3 = size;
        companion.getClass();
        IndexChecks.checkRangeIndexes(i, i2, i3);
        // The child shares backing, adds i to this offset and records this as its parent, so
        // changes made through the child also resize this view.
        return new BackedSubList(backing, offset + i, i2 - i, this, root);
    }

    public final void checkWritable() {
        if (root.isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns the count the root removed from the absolute range starting at i of length i2; z
     * true retains matches, false removes them. Each level subtracts the count from its size on
     * the way back.
     */
    public final int batchRemove(int i, int i2, Collection collection, boolean z) {
        int batchRemove;
        BackedSubList backedSubList = parent;
        if (backedSubList != null) {
            batchRemove = backedSubList.batchRemove(i, i2, collection, z);
        } else {
            BackedList backedList = BackedList.EMPTY;
            batchRemove = root.batchRemove(i, i2, collection, z);
        }
        if (batchRemove > 0) {
            modCount++;
        }
        size -= batchRemove;
        return batchRemove;
    }

    @Override
    public final Object remove(int i) {
        checkWritable();
        checkForComodification();
        IndexChecks companion = AbstractImmutableList.Companion;
        int i2 = size;
        companion.getClass();
        IndexChecks.checkElementIndex(i, i2);
        return removeAt(offset + i);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        RuntimeChecks.checkParameterNotNull(objArr, "array");
        checkForComodification();
        int length = objArr.length;
        int i = this.size;
        int i2 = this.offset;
        if (length < i) {
            // A too-small array yields a fresh one of the same runtime component type, holding
            // exactly this window.
            Object[] objArrCopyOfRange = Arrays.copyOfRange(this.backing, i2, i + i2, objArr.getClass());
            RuntimeChecks.checkValueNotNull(objArrCopyOfRange, "copyOfRange(...)");
            return objArrCopyOfRange;
        }
        ArrayOps.copyRangeInto(0, i2, i + i2, this.backing, objArr);
        int i3 = this.size;
        // When the given array is larger, the slot after the last copied element is set to null,
        // as the List.toArray contract describes.
        if (i3 < objArr.length) {
            objArr[i3] = null;
        }
        return objArr;
    }

    @Override
    public final String toString() {
        checkForComodification();
        return AppUtils.collectionToString(this.backing, this.offset, this.size, this);
    }

    @Override
    public final ListIterator listIterator(int i) {
        checkForComodification();
        IndexChecks companion = AbstractImmutableList.Companion;
        int i2 = size;
        companion.getClass();
        // A position check allows size itself, so an iterator may start just past the last
        // element.
        IndexChecks.checkPositionIndex(i, i2);
        return new SubListIterator(this, i);
    }

    @Override
    public final void add(int i, Object obj) {
        checkWritable();
        checkForComodification();
        IndexChecks companion = AbstractImmutableList.Companion;
        int i2 = size;
        companion.getClass();
        IndexChecks.checkPositionIndex(i, i2);
        // The position may equal size, which appends at the end of the window.
        insertAt(offset + i, obj);
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        RuntimeChecks.checkParameterNotNull(collection, "elements");
        checkWritable();
        checkForComodification();
        IndexChecks companion = AbstractImmutableList.Companion;
        int i2 = size;
        companion.getClass();
        IndexChecks.checkPositionIndex(i, i2);
        int size = collection.size();
        insertAllAt(offset + i, collection, size);
        return size > 0;
    }

    @Override
    public final Object[] toArray() {
        checkForComodification();
        Object[] array = backing;
        int i = size;
        int i2 = offset;
        // Copies from absolute offset up to offset + size into a new array.
        return ArrayOps.copyRange(array, i2, i + i2);
    }
}
