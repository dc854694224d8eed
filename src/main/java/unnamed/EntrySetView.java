package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;

/**
 * The key set of an immutable map: iterates the given list of keys, and asks the map for
 * membership.
 */
public final class EntrySetView extends ImmutableSet {
    public final transient ImmutableMapBase map;
    public final transient ImmutableList list;

    public EntrySetView(ImmutableMapBase map, ImmutableList list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.get(obj) != null;
    }

    @Override
    public final boolean isImmutable() {
        return true;
    }

    @Override
    public final UnmodifiableIterator newIterator() {
        return Iterators.unmodifiableIterator(this.list.iterator());
    }

    @Override
    public final int size() {
        return this.list.size();
    }
}
