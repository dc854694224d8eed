/*
 * Represents a closed channel that carries an optional cause. Send and loader lookups return the
 * shared AtomicHelper.EMPTY_RESULT, item and self lookups return this instance, and cancel, clear
 * and bind do nothing.
 */
package unnamed;

public final class ClosedChannel extends BaseMessageHolder implements ClosableChannel {
    public final Throwable closeCause;

    public ClosedChannel(Throwable closeCause) {
        this.closeCause = closeCause;
    }

    @Override
    public final MatrixHolder trySend(Object obj) {
        return AtomicHelper.EMPTY_RESULT;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void clear() {
    }

    @Override
    public final Object getItem() {
        return this;
    }

    @Override
    public final MatrixHolder getLoader() {
        return AtomicHelper.EMPTY_RESULT;
    }

    @Override
    public final void bind(ClosedChannel node) {
    }

    @Override
    public final Object getSelfRef() {
        return this;
    }

    public final Throwable getCloseCause() {
        // A null cause yields a new ExpectedStateException on each call, so callers always get a
        // non-null throwable.
        Throwable th = this.closeCause;
        return th == null ? new ExpectedStateException("Channel was closed") : th;
    }

    @Override
    public final String toString() {
        // The cause is concatenated as-is, so a channel closed without one prints with [null] at
        // the end.
        return "Closed@" + MiscUtils.hexAddress(this) + "[" + this.closeCause + "]";
    }
}
