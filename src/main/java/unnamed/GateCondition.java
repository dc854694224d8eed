package unnamed;

/**
 * The condition a conditional list insert checks before it links its node.
 */
public interface GateCondition {
    boolean isSatisfied();
}
