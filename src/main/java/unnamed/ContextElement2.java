package unnamed;

/**
 * Extends ddt with a getKey accessor that returns a Marker3.
 */
public interface ContextElement2 extends ddt {
    Marker3 getKey();
}
