/*
 * Gives each thread its own ThreadHolder, created on that thread's first call to current and
 * returned again on its later calls.
 */
package unnamed;

public abstract class CurrentHolder {

    public static final ThreadLocal<ThreadHolder> threadLocal = new ThreadLocal<>();

    public static ThreadHolder current() {
        ThreadLocal<ThreadHolder> local = threadLocal;
        ThreadHolder reference = local.get();
        // First call on a thread: wrap the current thread and cache it.
        if (reference == null) {
            reference = new ThreadWrapper(Thread.currentThread());
            local.set(reference);
        }
        return reference;
    }
}
