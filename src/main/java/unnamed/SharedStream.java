package unnamed;

/**
 * A stream shared by all its collectors; collecting it never completes.
 */
public interface SharedStream extends AsyncStream {
}
