/*
 * Resumes a wrapped continuation with its coroutine context installed on the current thread, and
 * puts the thread's previous context back afterwards. contextLocal may hold a pending pair of
 * context and saved value. afterResume first restores and clears that pair, then installs the
 * continuation's context, resumes, and restores. When a caller result is attached, afterResume
 * restores only if tryClearContextLocal on that result finds a pair to clear.
 */
package unnamed;

public final class ScopedCoroutine extends ResumeWithContinuation {
    /**
     * Must be set before afterResume or tryClearContextLocal runs, since both read it without a
     * null check.
     */
    public ThreadLocal contextLocal;

    public ScopedCoroutine(ResumableContinuation resumableContinuation, CoroutineContext coroutineContext) {
        super(resumableContinuation, coroutineContext);
    }

    @Override // unnamed.ResumeWithContinuation
    public final void afterResume(Object obj) {
        ThreadLocal threadLocal = this.contextLocal;
        ObjectPair objectPair = (ObjectPair) threadLocal.get();
        if (objectPair != null) {
            Checks.restoreThreadContext((CoroutineContext) objectPair.first, objectPair.second);
            threadLocal.set(null);
        }
        Object unwrap = Preconditions.unwrap(obj);
        ResumableContinuation resumableContinuation = this.continuation;
        CoroutineContext context = resumableContinuation.getContext();
        Object updateThreadContext = Checks.updateThreadContext(context, null);
        // When updateThreadContext returns Checks.UNDEFINED, no caller result is looked up and
        // there is no attached result to consult.
        ScopedCoroutine attachCallerResult = updateThreadContext != Checks.UNDEFINED ? MiscUtils.attachCallerResult(resumableContinuation, context, updateThreadContext) : null;
        try {
            resumableContinuation.resumeWith(unwrap);
        } catch (Throwable th) {
            // Restoring happens on both the exception path and the normal path, so the thread
            // context is put back even when resumeWith throws.
            if (attachCallerResult == null || attachCallerResult.tryClearContextLocal()) {
                Checks.restoreThreadContext(context, updateThreadContext);
            }
            throw th;
        }
        if (attachCallerResult == null || attachCallerResult.tryClearContextLocal()) {
            Checks.restoreThreadContext(context, updateThreadContext);
        }
    }

    /**
     * A false result means the pair was already taken, and afterResume then skips its own restore.
     */
    public final boolean tryClearContextLocal() {
        ThreadLocal threadLocal = this.contextLocal;
        if (threadLocal.get() == null) {
            return false;
        }
        threadLocal.set(null);
        return true;
    }
}
