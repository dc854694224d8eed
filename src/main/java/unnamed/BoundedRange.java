package unnamed;

/**
 * A closed range start..endInclusive.
 */
public interface BoundedRange {
    Comparable getStart();

    Comparable getEndInclusive();

    boolean isEmpty();
}
