package unnamed;

/**
 * Declares no members; it only adds a distinct subtype of AbstractSource.
 */
public abstract class AbstractCollector extends AbstractSource {
}
