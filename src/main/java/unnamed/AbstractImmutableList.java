package unnamed;

import java.util.AbstractList;

/**
 * Read-only list whose size comes from getSize(); every mutator throws
 * UnsupportedOperationException.
 */
public abstract class AbstractImmutableList extends AbstractList {
    public static final IndexChecks Companion = new IndexChecks();

    public AbstractImmutableList(int unused) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
