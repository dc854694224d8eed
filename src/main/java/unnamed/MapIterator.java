/*
 * Walks a CapacityHint by index over its key and value arrays, returning keys, EntryView objects
 * or values depending on mode. It fails fast when the map's modCount no longer matches the count
 * recorded by the iterator. remove deletes through the map itself and then adjusts the recorded
 * count and the cursor.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MapIterator implements Iterator {

    /**
     * 0 yields keys, 1 yields EntryView objects bound to the index, and any other value yields
     * values.
     */
    public final int mode;

    public final CapacityHint source;

    public final CapacityHint owner;

    public int expectedModCount;

    /**
     * -1 marks exhaustion. It starts at 0 only when the map is non-empty.
     */
    public int nextIndex;

    /**
     * Set to -1 until next is called. It is reset after each remove, so remove cannot be called
     * twice in a row.
     */
    public int lastIndex;

    public MapIterator(CapacityHint map, int i) {
        this.mode = i;
        this.source = map;
        this.owner = map;
        this.expectedModCount = map.modCount;
        this.nextIndex = map.isEmpty() ? -1 : 0;
        this.lastIndex = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    @Override
    public final Object next() {
        CapacityHint cp = this.owner;
        if (cp.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.nextIndex;
        this.lastIndex = i;
        Object result;
        switch (this.mode) {
            case 0:
                result = this.source.keyArray()[i];
                break;
            case 1:
                result = new EntryView(this.source, i);
                break;
            default:
                result = this.source.valueArray()[i];
                break;
        }
        int i2 = this.nextIndex + 1;
        // Example: with size 3, advancing from index 2 gives 3, which is at least 3, so nextIndex
        // becomes -1 and hasNext turns false.
        if (i2 >= cp.size) {
            i2 = -1;
        }
        this.nextIndex = i2;
        return result;
    }

    @Override
    public final void remove() {
        CapacityHint cp = this.owner;
        int expected = this.expectedModCount;
        if (cp.modCount != expected) {
            throw new ConcurrentModificationException();
        }
        int last = this.lastIndex;
        if (last < 0) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        // The expected count is raised by 32 before removing. The next modCount check then passes
        // only if cp.remove changes modCount by exactly that amount.
        expected += 32;
        this.expectedModCount = expected;
        cp.remove(cp.keyArray()[last]);
        // If nextIndex was already -1, it becomes -2, which hasNext still treats as exhausted.
        this.nextIndex--;
        this.lastIndex = -1;
    }
}
