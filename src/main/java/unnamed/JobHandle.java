/*
 * The contract for a job that can be cancelled with a cause or awaited.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface JobHandle {
    void cancel(CancellationException cancellationException);

    Object join(ResumableContinuation continuation);
}
