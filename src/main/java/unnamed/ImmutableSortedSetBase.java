package unnamed;

import java.util.AbstractSet;
import java.util.Comparator;

/**
 * Base of the immutable sorted sets; comparator fixes their order.
 */
public abstract class ImmutableSortedSetBase<E> extends AbstractSet<E> {
    public final Comparator<? super E> comparator;

    public ImmutableSortedSetBase(Comparator<? super E> comparator) {
        this.comparator = comparator;
    }
}
