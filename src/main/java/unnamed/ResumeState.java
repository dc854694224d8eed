/*
 * Completion state carrying an int flag, _resumed, that starts at 0 and is changed atomically
 * through resumedUpdater. The updater finds the field by name, so it must stay a volatile int
 * called _resumed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeState extends CompletionState {
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeState.class, "_resumed");
    private volatile int _resumed;

    public ResumeState(ResumableContinuation target, Throwable th, boolean z) {
        super(th, z);
        this._resumed = 0;
    }
}
