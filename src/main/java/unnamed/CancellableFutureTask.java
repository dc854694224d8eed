/*
 * Reports cancellation by testing whether the stored value is a Cancellation marker.
 */
package unnamed;

public abstract class CancellableFutureTask extends AbstractFuture implements MarkerInterface {
    @Override
    public final boolean isCancelled() {
        return this.value instanceof Cancellation;
    }
}
