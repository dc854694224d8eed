/*
 * A Future that also accepts listeners, each run on a given Executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface CacheKey extends Future {
    void addListener(Runnable listener, Executor executor);
}
