package unnamed;

/**
 * Declares no members; it only adds a distinct subtype of JobNode.
 */
public abstract class AbstractCollector extends JobNode {
}
