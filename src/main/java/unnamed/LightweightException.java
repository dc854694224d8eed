/*
 * Throwable that returns itself from fillInStackTrace, so no stack trace is captured.
 */
package unnamed;

public final class LightweightException extends Throwable {
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }

    public LightweightException(String str) {
        super(str);
    }
}
