/*
 * Holds a completion failure together with a handled flag stored in the volatile int _handled,
 * where 1 means handled and 0 not, so the flag can be changed atomically through the static
 * updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class CompletionState {

    /**
     * The updater finds the field by the name _handled, so renaming that field makes class
     * initialization fail.
     */
    public static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletionState.class, "_handled");
    public final Throwable exception;
    private volatile int _handled;

    public CompletionState(Throwable th, boolean z) {
        this.exception = th;
        this._handled = z ? 1 : 0;
    }

    public final boolean isHandled() {
        return this._handled != 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "[" + this.exception + "]";
    }
}
