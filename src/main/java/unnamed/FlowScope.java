package unnamed;

/**
 * The scope a stream is collected in: it runs in context and hands its outcome to the caller's
 * continuation.
 */
public final class FlowScope implements ResumableContinuation {
    public final ResumableContinuation uCont;
    private final CoroutineContext context;

    public FlowScope(ResumableContinuation uCont, CoroutineContext context) {
        this.uCont = uCont;
        this.context = context;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        this.uCont.resumeWith(result);
    }
}
