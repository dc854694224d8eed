/*
 * Base for suspending producers; resumeForEach hands a whole iterator over to the running builder
 * instead of producing its elements one call at a time.
 */
package unnamed;

import java.util.Iterator;

import kotlin.Unit;

public abstract class ForEachCoroutine {

    public abstract void resumeWith(Object obj, SuspendFunction suspendFunction);

    /**
     * An empty source returns Unit at once. Otherwise the iterator, state 2 and the continuation
     * are stored on the builder, and COROUTINE_SUSPENDED is returned so the caller suspends.
     */
    public final Object resumeForEach(ElementSource2 elements, CoroutineLambda continuation) {
        Iterator iterator = elements.iterator();
        // The cast requires this object to be a SequenceBuilderIterator; any other subclass throws
        // ClassCastException here.
        SequenceBuilderIterator builder = (SequenceBuilderIterator) this;
        boolean hasNext = iterator.hasNext();
        Unit unitValue = Unit.INSTANCE;
        Object result;
        if (!hasNext) {
            result = unitValue;
        } else {
            builder.iterator = iterator;
            builder.state = 2;
            builder.nextStep = continuation;
            result = SuspendState2.COROUTINE_SUSPENDED;
        }
        if (result == SuspendState2.COROUTINE_SUSPENDED) {
            return result;
        }
        return unitValue;
    }
}
