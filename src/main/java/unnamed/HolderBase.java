package unnamed;

/**
 * Base of the value holders; it declares nothing itself.
 */
public abstract class HolderBase {
}
