package unnamed;

/**
 * Receives each line the logging interceptor writes.
 */
public interface HttpLogger {
    void log(String message);
}
