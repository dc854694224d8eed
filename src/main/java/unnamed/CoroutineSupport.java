package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Starts coroutine bodies on the calling thread.
 */
public final class CoroutineSupport {
    /**
     * Runs block(receiver, scope) here until it first suspends; returns its result, or the
     * suspension marker.
     */
    public static Object startUndispatched(FlowScope scope, Object receiver, Function2 block) {
        return block.invoke(receiver, scope);
    }
}
