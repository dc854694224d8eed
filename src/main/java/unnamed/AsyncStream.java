package unnamed;

/**
 * A stream of values delivered to a collector; collect returns the suspension marker while it
 * waits.
 */
public interface AsyncStream {
    Object collect(Emitter collector, ResumableContinuation continuation);
}
