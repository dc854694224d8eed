package unnamed;

/**
 * Extends CoroutineContext with a getKey accessor that returns a Marker3.
 */
public interface ContextElement2 extends CoroutineContext {
    Marker3 getKey();
}
