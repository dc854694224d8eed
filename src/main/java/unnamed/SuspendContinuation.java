/*
 * A continuation frame for Checks.run that stores the resume label, the result passed in and
 * another continuation.
 */
package unnamed;

public final class SuspendContinuation extends InterceptingContinuation {
    public int label;
    public Object result;
    public Object continuation;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the label's sign bit, the Kotlin marker for a resumed call, before re-entering
        // Checks.run with this frame.
        this.label |= Integer.MIN_VALUE;
        return Checks.run(null, null, this);
    }

    public SuspendContinuation(ResumableContinuation continuation) {
        super(continuation);
    }
}
