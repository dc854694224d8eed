/*
 * A multimap subclass whose value collections are ArrayLists presized for three values per key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class ExpectedKeyListMultimap extends vnc {
    public final transient int expectedValuesPerKey;

    public ExpectedKeyListMultimap() {
        super(CapacityHint.of(12));
        Checks.checkNonnegative(3, "expectedValuesPerKey");
        this.expectedValuesPerKey = 3;
    }

    @Override
    public final Collection tcd() {
        // Each call returns a new empty list with initial capacity 3.
        return new ArrayList(this.expectedValuesPerKey);
    }
}
