package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Runs block(receiver, this) when first resumed, for a completion with the empty context; the
 * block's result, now or when it resumes this later, goes on to the completion.
 */
public final class UndispatchedCoroutine extends InterceptingContinuation {
    private final Object receiver;
    private final Function2 block;
    private int label;

    public UndispatchedCoroutine(ResumableContinuation completion, Object receiver, Function2 block) {
        super(completion);
        this.receiver = receiver;
        this.block = block;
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
