package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A channel read from one value at a time; cancel stops it, with an optional cause.
 */
public interface ChannelConsumerSource {
    /** The next value, or a FailedResult / ClosedResult once none can come. */
    ValueBox receiveCatching();

    void cancel(CancellationException cause);
}
