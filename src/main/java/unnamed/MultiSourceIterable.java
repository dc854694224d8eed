/*
 * Adapts one of several sources into an Iterable, with the source's type depending on kind.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;

// The kind selects how the source supplies its elements.
public final class MultiSourceIterable implements ElementSource2 {
    /**
     * 0 means the source is an Iterable, 1 builds a ChainedIterator over this object, 2 runs a
     * coroutine block, and any other value means the source is already an iterator.
     */
    public final int kind;
    public final Object source;

    public MultiSourceIterable(Function2 coroutineBlock) {
        this.kind = 2;
        this.source = (CoroutineLambda) coroutineBlock;
    }

    public MultiSourceIterable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // The same iterator is returned on every call, so it can only be walked once.
                    return (Iterator) this.source;
                }
                CoroutineLambda coroutineLambda = (CoroutineLambda) this.source;
                // Each call makes a fresh iterator and stores the created coroutine in nextStep,
                // which lets repeated iteration start the block anew.
                SequenceBuilderIterator sequenceBuilderIterator = new SequenceBuilderIterator();
                sequenceBuilderIterator.nextStep = AppUtils.createCoroutine(sequenceBuilderIterator, sequenceBuilderIterator, (Function2) coroutineLambda);
                return sequenceBuilderIterator;
            }
            return new ChainedIterator(this);
        }
        return ((Iterable) this.source).iterator();
    }
}
