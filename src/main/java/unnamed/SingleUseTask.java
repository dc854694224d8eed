/*
 * Abstract task base: subclasses supply execute and canRun, while an atomic updater guards the
 * volatile isTaken flag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class SingleUseTask extends BaseAdapter implements Result{
    public static final AtomicIntegerFieldUpdater isTakenUpdater =
            AtomicIntegerFieldUpdater.newUpdater(SingleUseTask.class, "isTaken");
    private volatile int isTaken = 0;
    public abstract void execute();

    public abstract boolean canRun();
}
