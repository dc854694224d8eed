/*
 * Base for a named unit of work that can be tagged with a TaskQueue; subclasses supply runOnce,
 * which returns a long, and toString returns only the name.
 */
package unnamed;

import okhttp3.internal.concurrent.TaskQueue;

public abstract class AbstractTask {

    public final boolean cancelable;

    public final String name;

    // -1 until the task is scheduled
    public long nextRunTime;
    public TaskQueue tag;

    public AbstractTask(String name, boolean cancelable) {
        KtUtils.checkNotNullParameter(name, "name");
        this.name = name;
        this.cancelable = cancelable;
        this.nextRunTime = -1L;
    }

    public abstract long runOnce();

    @Override
    public final String toString() {
        return this.name;
    }
}
