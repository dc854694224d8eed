package unnamed;

/**
 * Context element that takes the exceptions a coroutine leaves uncaught.
 */
public interface CoroutineExceptionHandler extends ContextElement2 {
    void dispatchUncaught(Throwable exception);
}
