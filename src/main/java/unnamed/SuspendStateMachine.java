/*
 * Keeps the state of a suspended consumeEach call: the step label, the last result, a resumed
 * flag, and the owner and source.
 */
package unnamed;

public final class SuspendStateMachine extends InterceptingContinuation {
    public int label;
    public Object result;
    public boolean resumed;
    public JobHandle owner;
    public Emitter source;

    public SuspendStateMachine(ResumableContinuation resumableContinuation) {
        super(resumableContinuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the top bit of label before calling consumeEach again
        // with this state object.
        this.label |= Integer.MIN_VALUE;
        return AppUtils.consumeEach(null, null, false, this);
    }
}
