/*
 * A continuation frame that passes every result it receives to the continuation it wraps, after
 * wrapping the result with Preconditions.success. resumeWith forwards the result directly.
 * resumeCancellable first unwraps the interception of the target and then resumes it cancellably.
 * getCallerFrame exposes the wrapped continuation when it is a StackFrame, and null otherwise.
 */
package unnamed;

// Coroutine that hands its result back to the wrapped continuation
public class ResumeWithContinuation extends ContinuationImpl implements StackFrame {
    public final ResumableContinuation continuation;

    @Override
    public final boolean isDispatchable() {
        return true;
    }

    public ResumeWithContinuation(ResumableContinuation continuation, CoroutineContext context) {
        super(context, true);
        this.continuation = continuation;
    }

    @Override
    public void resumeWith(Object result) {
        this.continuation.resumeWith(Preconditions.success(result));
    }

    @Override
    public void resumeCancellable(Object result) {
        ResumableContinuation cancellable = AppUtils.unwrapIntercepted(this.continuation);
        Object resultp = Preconditions.success(result);
        Preconditions.resumeCancellableWith(resultp, cancellable);
    }

    @Override
    public final StackFrame getCallerFrame() {
        ResumableContinuation continuation = this.continuation;
        return continuation instanceof StackFrame ? (StackFrame) continuation : null;
    }
}
