/*
 * Gives each subclass a fixed toString that walks one fresh iterator and prints its elements as
 * "[a, b]", or "[]" when it yields nothing.
 */
package unnamed;

import java.util.Iterator;

public abstract class AbstractIterable<E> implements Iterable<E> {

    @Override
    public final String toString() {
        Iterator<E> it = iterator();
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
        while (it.hasNext()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(it.next());
        }
        return sb.append(']').toString();
    }
}
