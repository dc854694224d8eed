/*
 * Shared empty element source: iterating yields nothing through EmptyIterator, and dropping any
 * number of elements returns this same singleton.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIndexable implements ElementSource2, ElementSource {
    public static final EmptyIndexable INSTANCE = new EmptyIndexable();

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final ElementSource2 drop(int n) {
        return INSTANCE;
    }
}
