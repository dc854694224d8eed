package unnamed;

public abstract class RestrictedSuspendImpl extends bry {
    public RestrictedSuspendImpl(ResumableContinuation continuation) {
        super(continuation);
        if (continuation != null) {
            // A non-null continuation must carry w2d.tim, the same context that getContext always
            // returns.
            if (continuation.getContext() != w2d.tim) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
            }
        }
    }

    @Override
    public CoroutineContext getContext() {
        return w2d.tim;
    }
}
