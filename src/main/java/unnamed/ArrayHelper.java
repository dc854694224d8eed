package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Array-to-list helpers. */
public final class ArrayHelper {
    private ArrayHelper() {
    }

    /** A fixed-size list view of the array. */
    public static <T> List<T> asList(T[] items) {
        return Arrays.asList(items);
    }

    public static <T> List<T> listOf(T[] items) {
        return Arrays.asList(items);
    }

    /** A copy of the array's elements. */
    public static <T> List<T> toList(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    /** Called when an index counter has wrapped past Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
