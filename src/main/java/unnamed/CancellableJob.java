/*
 * A context element that can be cancelled and queried for activity.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends ContextElement2{
    void cancel(CancellationException cancellationException);

    boolean isActive();
}
