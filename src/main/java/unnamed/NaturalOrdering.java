package unnamed;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders Comparables by compareTo; the one INSTANCE stands for "natural order".
 */
public final class NaturalOrdering implements Comparator<Comparable>, Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @Override
    public final int compare(Comparable left, Comparable right) {
        return left.compareTo(right);
    }
}
