package unnamed;

/**
 * A running count of consecutive samples.
 */
public final class Counter {
    public int count;
}
