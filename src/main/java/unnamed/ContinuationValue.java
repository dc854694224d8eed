/*
 * Pairs a held value with a ResumableContinuation so that a BaseMessageHolder consumer can read
 * the value and then settle the continuation. The continuation is resumed with Unit, resumed with
 * a failure taken from a closed channel, or detached from its owner.
 */
package unnamed;

import kotlin.Unit;

public class ContinuationValue extends BaseMessageHolder {
    public final Object value;
    public final ResumableContinuation continuation;

    public ContinuationValue(Object value, ResumableContinuation continuation) {
        this.value = value;
        this.continuation = continuation;
    }

    @Override
    public final void clear() {
        ResumableContinuation continuation = this.continuation;
        // The continuation is detached using its own owner field, so clear needs no outside state.
        continuation.detach(continuation.owner);
    }

    @Override
    public final Object getItem() {
        return this.value;
    }

    @Override
    public final MatrixHolder getLoader() {
        // Returns null when tryResume gives null, and the shared AtomicHelper.INSTANCE otherwise;
        // Unit is passed as the second argument.
        return continuation.tryResume(null, Unit.INSTANCE) == null ? null : AtomicHelper.INSTANCE;
    }

    @Override
    public final void bind(ClosedChannel channel) {
        // The channel's close cause becomes a failure result, so the continuation resumes with
        // that throwable instead of a value.
        FailureResult failure = ResultHelpers.createFailure(channel.getCloseCause());
        this.continuation.resumeWith(failure);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("@");
        sb.append(MiscUtils.hexAddress(this));
        sb.append("(");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }
}
