package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Base of the suspend-function state machines. resumeWith runs invokeSuspend; unless it suspends,
 * its outcome goes on to the completion.
 */
public abstract class InterceptingContinuation implements ResumableContinuation {
    private final ResumableContinuation completion;

    public InterceptingContinuation(ResumableContinuation completion) {
        this.completion = completion;
    }

    public final ResumableContinuation getCompletion() {
        return this.completion;
    }

    @Override
    public CoroutineContext getContext() {
        return this.completion.getContext();
    }

    public abstract Object invokeSuspend(Object result);

    /**
     * The continuation to resume through; no dispatcher wraps it, so it is this one.
     */
    public ResumableContinuation intercepted() {
        return this;
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return;
        }
        this.completion.resumeWith(outcome);
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
