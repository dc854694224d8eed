/*
 * Lazily computes the next matching element when hasNext is called and caches it in nextValue
 * until next hands it out. In mode 0 each source element is tested with a Filter. In mode 1 the
 * source is the qem's tim collection, and an element passes when it is in the qem's c2c. The state
 * field records whether a value is cached, the source is exhausted, or a computation is running.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the elements of a source iterator that pass a {@link Filter}, or that are
 * contained in the second collection of a {@link qem}.
 */
public final class FilterIterator extends UnmodifiableIterator {
    public Iterator source;

    public Object predicate;

    public Object nextValue;
    /**
     * Values set here are 1 once a value is cached, 2 after next consumes it, 3 at the end and 4
     * during computeNext.
     */
    public int state = 2;
    public int mode;

    public FilterIterator() {}

    /** Returns the next matching element, or sets the state to 3 and returns null at the end. */
    private Object computeNext() {
        switch (mode) {
            case 0 : {
                while (source.hasNext()) {
                    Object next = source.next();
                    if (((Filter) predicate).apply(next)) {
                        return next;
                    }
                }
                this.state = 3;
                return null;
            }
            default : {
                while (source.hasNext()) {
                    Object candidate = source.next();
                    // Keeps only the elements of tim that are also in c2c, so the result is their
                    // intersection in tim's order.
                    if (((qem) predicate).c2c.contains(candidate)) {
                        return candidate;
                    }
                }
                this.state = 3;
                return null;
            }
        }
    }

    public FilterIterator(Iterator i, Filter p) {
        this.mode = 0;
        this.source = i;
        predicate = p;
    }

    public FilterIterator(qem s) {
        mode = 1;
        predicate = s;
        source = s.tim.iterator();
    }

    @Override
    public final boolean hasNext() {
        int current = this.state;
        // State 4 means computeNext is still running, so a hasNext call made from inside the
        // predicate throws instead of recursing.
        if (current == 4) {
            throw new IllegalStateException();
        }
        int ordinal = JsonArrayUtil.stateOrdinal(current);
        if (ordinal != 0) {
            if (ordinal == 2) {
                return false;
            }
            else {
                this.state = 4;
                Object found = computeNext();
                this.nextValue = found;
                // computeNext sets state 3 only when the source runs out; otherwise the found
                // value is cached and state becomes 1.
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Resetting the state makes the following hasNext compute a fresh element, and clearing
        // nextValue stops the iterator holding on to the returned object.
        this.state = 2;
        Object nextValue = this.nextValue;
        this.nextValue = null;
        return nextValue;
    }
}
