package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A context of several elements: the context left of element plus element itself. foldContext is
 * the plus of contexts: elements of the right side replace those with the same key, and the
 * dispatcher (ContextElement.Key) is kept last so it is found first.
 */
public final class CombinedContext implements CoroutineContext {
    private final CoroutineContext left;
    private final ContextElement2 element;

    public CombinedContext(CoroutineContext left, ContextElement2 element) {
        this.left = left;
        this.element = element;
    }

    public static CoroutineContext foldContext(CoroutineContext context, CoroutineContext other) {
        if (other == EmptyCoroutineContext.INSTANCE) {
            return context;
        }
        return other.fold(context, (acc, element) -> {
            CoroutineContext removed = acc.minusKey(element.getKey());
            if (removed == EmptyCoroutineContext.INSTANCE) {
                return element;
            }
            ContextElement2 dispatcher = removed.get(ContextElement.Key);
            if (dispatcher == null) {
                return new CombinedContext(removed, element);
            }
            CoroutineContext rest = removed.minusKey(ContextElement.Key);
            return rest == EmptyCoroutineContext.INSTANCE ? new CombinedContext(element, dispatcher)
                    : new CombinedContext(new CombinedContext(rest, element), dispatcher);
        });
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super ContextElement2, ? extends R> operation) {
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }

    @Override
    public ContextElement2 get(Marker3 key) {
        CombinedContext current = this;
        while (true) {
            ContextElement2 found = current.element.get(key);
            if (found != null) {
                return found;
            }
            if (!(current.left instanceof CombinedContext)) {
                return current.left.get(key);
            }
            current = (CombinedContext) current.left;
        }
    }

    @Override
    public CoroutineContext minusKey(Marker3 key) {
        if (this.element.get(key) != null) {
            return this.left;
        }
        CoroutineContext newLeft = this.left.minusKey(key);
        if (newLeft == this.left) {
            return this;
        }
        return newLeft == EmptyCoroutineContext.INSTANCE ? this.element : new CombinedContext(newLeft, this.element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return foldContext(this, context);
    }
}
