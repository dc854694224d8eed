/*
 * A SentinelNode that acts as its own TaskHandle and always reports itself active.
 */
package unnamed;

public final class AlwaysActiveJob extends SentinelNode implements TaskHandle {
    @Override
    public final AlwaysActiveJob getTask() {
        return this;
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
