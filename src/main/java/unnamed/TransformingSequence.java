/*
 * Holds an input and a function whose roles depend on the constructor used, and returns a new
 * iterator for its kind on each iterator() call. Kind 0 pairs a char sequence with a two-argument
 * function in a DelimitedRangeIterator. Kind 1 pairs a no-argument function with getNextValue in a
 * ChainedIterator. Kind 2 maps the elements of another sequence through a one-argument function.
 */
package unnamed;

import java.util.Iterator;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TransformingSequence implements ElementSequence {
    public final int kind;
    public final Object input;
    public final Function transformer;

    public TransformingSequence(Function0 function0, Function1 getNextValue) {
        this.kind = 1;
        // Only getNextValue is null-checked. Function0 must be a Lambda, or the cast throws.
        SharedUtils.checkNotNullParameter(getNextValue, "getNextValue");
        this.transformer = (Lambda) function0;
        this.input = getNextValue;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new DelimitedRangeIterator(this);
            case 1:
                return new ChainedIterator(this);
            default:
                // transform returns the transformer's result for one element taken from a fresh
                // iterator over the wrapped sequence.
                return new TransformingIterator(((ElementSequence) this.input).iterator()) {
                    @Override
                    public Object transform(Object obj) {
                        return ((Function1) transformer).invoke(obj);
                    }
                };
        }
    }

    public TransformingSequence(CharSequence charSequence, Function2 function2) {
        this.kind = 0;
        // Only the char sequence is null-checked; the function must be a Lambda or the cast
        // throws.
        SharedUtils.checkNotNullParameter(charSequence, "input");
        this.input = charSequence;
        this.transformer = (Lambda) function2;
    }

    public TransformingSequence(ElementSequence sequence, Function1 function1) {
        this.kind = 2;
        SharedUtils.checkNotNullParameter(sequence, "sequence");
        SharedUtils.checkNotNullParameter(function1, "transformer");
        this.input = sequence;
        this.transformer = function1;
    }
}
