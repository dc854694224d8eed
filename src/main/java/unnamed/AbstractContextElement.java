/*
 * Acts as a context element that is also a one-entry context keyed by a Marker3. Lookup matches
 * only its own key, while folding, key removal and combining are handed to shared helpers in
 * Checks and CombinedContext.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public abstract class AbstractContextElement implements ContextElement2 {
    private final Marker3 key;

    public AbstractContextElement(Marker3 marker3) {
        this.key = marker3;
    }

    @Override
    public <R> R fold(R obj, Function2<? super R, ? super ContextElement2, ? extends R> function2) {
        return (R) Checks.foldElement(this, obj, function2);
    }

    @Override
    public ContextElement2 get(Marker3 marker3) {
        Intrinsics.checkNotNullParameter(marker3, "key");
        // Returns this element only when the key equals its own. Any other key gives null, since a
        // lone element holds exactly one entry.
        if (Intrinsics.areEqual(getKey(), marker3)) {
            return this;
        }
        return null;
    }

    @Override
    public Marker3 getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(Marker3 marker3) {
        return Checks.minusKeyElement(this, marker3);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        // Merges this element with the given context, so the result can hold more than one entry.
        return CombinedContext.foldContext(this, coroutineContext);
    }
}
