/*
 * A callback that exposes its CoroutineContext and takes a result through resumeWith.
 */
package unnamed;

public interface ResumableContinuation {
    CoroutineContext getContext();
    void resumeWith(Object result);
}
