package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * An indexed set of context elements, each stored under its key (a Marker3).
 */
public interface CoroutineContext {
    <R> R fold(R initial, Function2<? super R, ? super ContextElement2, ? extends R> operation);

    /** Returns the element stored under key, or null. */
    ContextElement2 get(Marker3 key);

    CoroutineContext minusKey(Marker3 key);

    CoroutineContext plus(CoroutineContext context);
}
