/*
 * Holds a fixed cancelled flag and an optional cause, with two shared constants created once when
 * the class loads.
 */
package unnamed;

public final class CancellationState {
    public static CancellationState CANCELLED;
    public static CancellationState UNCANCELLED;
    public final boolean cancelled;
    public final Throwable cause;

    static {
        // When Wbi.Wec is true, both shared constants stay null.
        if (Wbi.Wec) {
            CANCELLED = null;
            UNCANCELLED = null;
        } else {
            CANCELLED = new CancellationState(/* mayInterruptIfRunning= */ true, null);
            UNCANCELLED = new CancellationState(false, null);
        }
    }

    public CancellationState(boolean mayInterruptIfRunning, Throwable cause) {
        // The first argument is stored as the cancelled flag.
        this.cancelled = mayInterruptIfRunning;
        this.cause = cause;
    }
}
