package unnamed;

public abstract class RestrictedSuspendImpl extends InterceptingContinuation {
    public RestrictedSuspendImpl(ResumableContinuation continuation) {
        super(continuation);
        if (continuation != null) {
            // A non-null continuation must carry the empty context, the same context that getContext always
            // returns.
            if (continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
            }
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
