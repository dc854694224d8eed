/*
 * Calls TaskRunner.runTask with the owner, tag and verbose flag, and catches any Throwable,
 * including Errors, handing it to f.a instead of letting it reach the thread running this task.
 */
package unnamed;

import com.octopus.ad.d.b.f;

public final class CrashSafeRunnable implements Runnable {
    public final String tag;
    public final boolean verbose;
    public final TaskRunner owner;

    public CrashSafeRunnable(TaskRunner owner, String s, boolean ver) {
        this.owner = owner;
        tag = s;
        verbose = ver;
    }

    @Override
    public final void run() {
        try {
            TaskRunner.runTask(owner, tag, verbose);
        } catch (Throwable e) {
            f.a("CrashHandler", "A Throwable Caught", e);
        }
    }
}
