package unnamed;

/**
 * A pool key that can hand itself back to the pool it came from.
 */
public interface Payload {
    void offer();
}
