package unnamed;

import java.util.Iterator;

/**
 * Iterates a DropSequence: the first count elements of its sequence are skipped before the first
 * read.
 */
public final class DropIterator implements Iterator {
    private final Iterator iterator;
    private int left;

    public DropIterator(DropSequence dropSequence) {
        this.iterator = dropSequence.sequence.iterator();
        this.left = dropSequence.count;
    }

    private void drop() {
        while (left > 0 && iterator.hasNext()) {
            iterator.next();
            left--;
        }
    }

    @Override
    public boolean hasNext() {
        drop();
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        drop();
        return iterator.next();
    }
}
