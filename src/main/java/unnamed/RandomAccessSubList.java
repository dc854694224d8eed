/*
 * Adds the RandomAccess marker to WrappedValueList, passing the multimap, key, list and ancestor
 * straight to its constructor.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessSubList extends WrappedValueList implements RandomAccess {
    public RandomAccessSubList(MapBackedMultimap multimap, Object key, List list, WrappedValueList ancestor) {
        super(multimap, key, list, ancestor);
    }
}
