package unnamed;

import com.google.common.collect.UnmodifiableListIterator;

import java.util.NoSuchElementException;

/**
 * The iterator of an empty source: it has no elements in either direction.
 */
public final class EmptyIterator extends UnmodifiableListIterator {
    public static final EmptyIterator INSTANCE = new EmptyIterator();

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }

    @Override
    public boolean hasPrevious() {
        return false;
    }

    @Override
    public Object previous() {
        throw new NoSuchElementException();
    }

    @Override
    public int nextIndex() {
        return 0;
    }

    @Override
    public int previousIndex() {
        return -1;
    }
}
