/*
 * Wraps a Throwable as a failed outcome; FAILURE is one shared instance.
 */
package unnamed;

public final class Failure {
    public static final Failure FAILURE = new Failure(new LightweightException("Failure occurred while trying to finish a future."));
    public final Throwable exception;

    public Failure(Throwable th) {
        // A null th throws NullPointerException here.
        th.getClass();
        this.exception = th;
    }
}
