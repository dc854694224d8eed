/*
 * Declares a body that exposes an okio Sink and can be aborted.
 */
package unnamed;

import okio.Sink;

public interface SinkBody {
    void abort();
    Sink body();
}
