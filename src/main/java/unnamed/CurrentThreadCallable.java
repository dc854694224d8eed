/*
 * A Callable whose call() returns the Thread that executes it.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CurrentThreadCallable implements Callable {
    @Override // java.util.concurrent.Callable
    public final Object call() {
        return Thread.currentThread();
    }
}
