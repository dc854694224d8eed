/*
 * Continuation for a FlowOperation. On resume it stores the incoming value and re-invokes the
 * owner with itself, and it always reports the suspended marker to its caller.
 */
package unnamed;

public final class SuspendingContinuation extends InterceptingContinuation {
    public int label;
    public final FlowOperation owner;
    public Emitter savedJob;
    public CancellableJob savedContext;
    public FlowOperation savedFlow;
    public ScopeState savedScope;
    public Object savedValue;
    public Object result;

    public SuspendingContinuation(FlowOperation owner, InterceptingContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entering, so the owner can read the resumed value from this
        // continuation.
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        this.owner.invoke(null, this);
        return CoroutineMarkers.COROUTINE_SUSPENDED;
    }
}
