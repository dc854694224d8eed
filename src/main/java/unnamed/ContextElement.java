package unnamed;

/**
 * Base of the coroutine dispatchers, each a context element; Key is the key they share.
 */
public abstract class ContextElement implements ContextElement2 {
    public static final Marker3 Key = new Marker3() {
    };
}
