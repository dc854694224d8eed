/*
 * Declares a context element that wraps continuations and later releases the wrapped ones.
 */
package unnamed;

public interface ContinuationInterceptorCompat extends ContextElement2 {
    ResumableContinuation interceptContinuation(ResumableContinuation resumableContinuation);

    void releaseInterceptedContinuation(ResumableContinuation resumableContinuation);
}
