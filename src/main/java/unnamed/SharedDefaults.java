/*
 * Holds one ProtocolHelper created once and shared as a static default.
 */
package unnamed;

public final class SharedDefaults {
    public static final ProtocolHelper DEFAULT_SETTINGS = new ProtocolHelper(18);
}
