package unnamed;

/**
 * Channel result of a closed channel; cause is null for a plain close.
 */
public final class ClosedResult extends FailedResult {
    public final Throwable cause;

    public ClosedResult(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final String toString() {
        return "Closed(" + this.cause + ')';
    }
}
