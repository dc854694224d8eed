package unnamed;

/**
 * Reports an exception that no handler in the coroutine's context took.
 */
public final class CoroutineExceptions {
    /** Hands the exception to the current thread's uncaught-exception handler. */
    public static void reportException(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
