/*
 * Wraps an ArrayList so it can drive a for-each loop, iterating the stored list itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class IterableList implements Iterable {
    public final ArrayList list;

    public IterableList(ArrayList list) {
        this.list = list;
    }

    @Override
    public final Iterator iterator() {
        return this.list.iterator();
    }
}
