package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Runs block(receiver, this) when first resumed, in the given context; the block's result, now
 * or when it resumes this later, goes on to the completion.
 */
public final class DispatchedCoroutine extends InterceptingContinuation {
    private final CoroutineContext context;
    private final Function2 block;
    private final Object receiver;
    private int label;

    public DispatchedCoroutine(ResumableContinuation completion, CoroutineContext context, Function2 block, Object receiver) {
        super(completion);
        this.context = context;
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Label 0 starts the block; label 1 is the block resuming this with its result.
        if (this.label == 0) {
            this.label = 1;
            return this.block.invoke(this.receiver, this);
        }
        this.label = 2;
        return result;
    }
}
