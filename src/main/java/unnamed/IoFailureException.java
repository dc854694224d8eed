/*
 * An IOException subtype adding no fields or behaviour of its own.
 */
package unnamed;

import java.io.IOException;

public final class IoFailureException extends IOException {
}
