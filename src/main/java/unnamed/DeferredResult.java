/*
 * Future whose value is set once, either directly or by following another future; each write is a
 * compare-and-set, so only the first setter wins.
 */
package unnamed;

public final class DeferredResult extends CancellableFutureTask {

    public final boolean setFuture(CacheKey cacheKey) {
        Object current = this.value;
        if (current == null) {
            Object newValue;
            // An input that is already finished is copied in at once, with no listener or
            // placeholder.
            if (cacheKey.isDone()) {
                newValue = AbstractFuture.getFutureValue(cacheKey);
                if (AbstractFuture.helper.casValue(this, null, newValue)) {
                    AbstractFuture.complete(this, false);
                    return true;
                }
                return false;
            }
            // Otherwise a placeholder that later copies the input's outcome is published first,
            // claiming this future, and only then registered on the input.
            newValue = new ReleaseTask(this, cacheKey);
            if (AbstractFuture.helper.casValue(this, null, newValue)) {
                try {
                    cacheKey.addListener((Runnable) newValue, DirectExecutor.INSTANCE);
                    return true;
                } catch (Throwable throwable) {
                    // If registering fails, the placeholder becomes a failure, or the shared
                    // FAILURE if building one throws; true is still returned.
                    Failure failure;
                    try {
                        failure = new Failure(throwable);
                    } catch (Exception exception) {
                        failure = Failure.FAILURE;
                    } catch (Error error) {
                        failure = Failure.FAILURE;
                    }
                    AbstractFuture.helper.casValue(this, newValue, failure);
                    return true;
                }
            }
            current = this.value;
        }
        // A cancellation that got here first is passed on to the input with its interrupt flag.
        if (current instanceof Cancellation) {
            cacheKey.cancel(((Cancellation) current).cancelled);
        }
        return false;
    }

    public final boolean setResult(Object result) {
        // Null is stored as the NULL marker because an empty field means unset.
        if (result == null) {
            result = AbstractFuture.NULL;
        }
        if (AbstractFuture.helper.casValue(this, null, result)) {
            AbstractFuture.complete(this, false);
            return true;
        }
        return false;
    }

}
