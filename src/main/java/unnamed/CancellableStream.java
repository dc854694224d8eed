package unnamed;

/**
 * Marks a stream whose collection checks for cancellation itself.
 */
public interface CancellableStream {
}
