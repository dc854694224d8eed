/*
 * Unchecked IllegalStateException subtype that carries only a message, with no cause.
 */
package unnamed;

public final class ExpectedStateException extends IllegalStateException {
    public ExpectedStateException(String message) {
        super(message);
    }
}
