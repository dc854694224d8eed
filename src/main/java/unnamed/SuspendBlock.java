package unnamed;

/**
 * The producer block of a callback stream: it sends values into a SendScope.
 */
public interface SuspendBlock {
}
