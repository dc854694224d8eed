/*
 * Unchecked Error with the three usual Throwable constructors: message with cause, message only,
 * and cause only.
 */
package unnamed;

public final class ProcessingError extends Error {

    public ProcessingError(String message, Throwable cause) {
        super(message, cause);
    }

    public ProcessingError(String message) {
        super(message);
    }

    public ProcessingError(Throwable cause) {
        super(cause);
    }
}
