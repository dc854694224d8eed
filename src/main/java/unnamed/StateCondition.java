package unnamed;

/**
 * A gate condition read as a readiness state.
 */
public interface StateCondition extends GateCondition {
    boolean isReady();
}
