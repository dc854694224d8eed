package unnamed;

import java.util.Collection;

/** Initial capacities for lists built from an iterable: its size when known, else 10. */
public abstract class ListFactory {
    public static int sizeHint(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }

    public static int sizeOf(Iterable items) {
        return sizeHint(items);
    }

    public static int fromIterable(Iterable items) {
        return sizeHint(items);
    }

    public static int copyList(Iterable items) {
        return sizeHint(items);
    }

    public static int toList(Iterable items) {
        return sizeHint(items);
    }
}
