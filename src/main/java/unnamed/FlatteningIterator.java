/*
 * Walks the elements of many iterators as one sequence. outer yields inner iterators, current is
 * the inner iterator being drained, and pending is a stack of outer iterators to resume later.
 * hasNext moves forward to the next inner iterator that has elements. next and remove act on the
 * inner iterator that produced the latest element. The constructor leaves every field null, so
 * current must be set before the first hasNext call, or getClass throws.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FlatteningIterator implements Iterator {
    public ArrayDeque pending;
    public Iterator outer;
    public Iterator current;
    public Iterator last;

    public FlatteningIterator() {
    }

    @Override
    public final boolean hasNext() {
        boolean hasNext;
        Iterator it;
        // The loop repeats until current has an element or every source is used up.
        do {
            Iterator it2 = this.current;
            it2.getClass();
            if (it2.hasNext()) {
                return true;
            }
            // This keeps the current outer if it still has items and otherwise pops from the front
            // of pending. It ends with null once pending is empty too.
            while (true) {
                Iterator it3 = this.outer;
                if (it3 != null && it3.hasNext()) {
                    it = this.outer;
                    break;
                }
                ArrayDeque arrayDeque = this.pending;
                if (arrayDeque == null || arrayDeque.isEmpty()) {
                    it = null;
                    break;
                } else {
                    this.outer = (Iterator) this.pending.removeFirst();
                }
            }
            this.outer = it;
            if (it == null) {
                return false;
            }
            // Each element that an outer iterator yields must itself be an Iterator, or the cast
            // fails.
            Iterator it4 = (Iterator) it.next();
            this.current = it4;
            // Inline nested flattening iterators instead of stacking them
            if (it4 instanceof FlatteningIterator) {
                FlatteningIterator flatteningIterator = (FlatteningIterator) it4;
                // This takes over the nested iterator's state and empties its pending deque.
                // Example: our outer is O with pending [P], and the nested one has outer N with
                // pending [A,B]. After addFirst(O) pending is [O,P]. removeLast/addFirst then
                // gives [B,O,P] and then [A,B,O,P]. With outer set to N, the order becomes N, A,
                // B, O, P.
                this.current = flatteningIterator.current;
                if (this.pending == null) {
                    this.pending = new ArrayDeque();
                }
                this.pending.addFirst(this.outer);
                if (flatteningIterator.pending != null) {
                    while (!flatteningIterator.pending.isEmpty()) {
                        this.pending.addFirst((Iterator) flatteningIterator.pending.removeLast());
                    }
                }
                this.outer = flatteningIterator.outer;
            }
            hasNext = this.current.hasNext();
        } while (!hasNext);
        return true;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            Iterator it = this.current;
            // last records the source, so remove still targets it even if a later hasNext moves
            // current.
            this.last = it;
            return it.next();
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        Iterator it = this.last;
        if (it != null) {
            it.remove();
            // Clearing last makes a second remove in a row throw.
            this.last = null;
            return;
        }
        throw new IllegalStateException("no calls to next() since the last call to remove()");
    }
}
