/*
 * Runnable that writes a fixed boolean into a holder's flag and notifies its listeners only when
 * the value actually changed.
 */
package unnamed;

public final class StateUpdater implements Runnable {
    public StateUpdater(final StateHolder holder, final boolean state) {
        this.holder = holder;
        this.enabled = state;
    }

    @Override
    public final void run() {
        CharArrayHolder.init();
        final FlagState state = holder.state;
        // The old value is read before the write so the change test works; false then true
        // notifies with true, and true then true notifies nobody.
        final boolean previous = state.value;
        final boolean next = enabled;
        state.value = next;
        if (previous != next)
            ((ToggleListener) state.listeners).notifyListeners(next);
    }

    public final StateHolder holder;
    public final boolean enabled;
}
