package unnamed;

/**
 * The object a kind-16 ProtocolHelper hands out from create().
 */
public final class ArrayPoolFactory {
}
