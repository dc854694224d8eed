/*
 * Task-handle state that carries no task, only an active flag. getTask always returns null, and
 * toString shows the flag as Active or New after an Empty{ prefix.
 */
package unnamed;

public final class EmptyState implements TaskHandle {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final AlwaysActiveJob getTask() {
        return null;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final String toString() {
        return JsonArrayUtil.appendWithSuffix(new StringBuilder("Empty{"), this.active ? "Active" : "New", '}');
    }
}
