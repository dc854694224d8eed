package unnamed;

/**
 * Wraps a throwable as the cause of an unchecked exception with a fixed message.
 */
public final class NonGlideException extends RuntimeException {
    public NonGlideException(Throwable th) {
        super("Unexpected exception thrown by non-Glide code", th);
    }
}
