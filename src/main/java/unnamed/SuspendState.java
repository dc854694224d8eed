/*
 * Continuation state for MatrixHolder.collectCallbackFlow. invokeSuspend saves the resumed result,
 * sets the top bit of label while keeping its lower bits, and then calls collectCallbackFlow again
 * with a null first argument and this object.
 */
package unnamed;

public final class SuspendState extends InterceptingContinuation {

    public int label;

    public Object result;

    public ScopeMarker flow;

    public final MatrixHolder owner;

    public SuspendState(MatrixHolder $this, InterceptingContinuation completion) {
        super(completion);
        this.owner = $this;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectCallbackFlow(null, this);
    }
}
