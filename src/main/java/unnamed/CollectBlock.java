package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * The body of collecting a callback stream: runs the stream's producer block in the collecting
 * scope, for collector.
 */
public final class CollectBlock implements Function2 {
    public final Emitter collector;
    public final MatrixHolder flow;
    public final ResumableContinuation completion;

    public CollectBlock(Emitter collector, MatrixHolder flow, ResumableContinuation completion) {
        this.collector = collector;
        this.flow = flow;
        this.completion = completion;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((Function2) this.flow.target).invoke(scope, continuation);
    }
}
