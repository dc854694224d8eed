/*
 * Builds worker threads: type 0 wraps the task in TaskRunner on a thread named
 * glide-active-resources, and any other type gives a PriorityThread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class GlideThreadFactory implements ThreadFactory {
    public final int type;

    public GlideThreadFactory(int i) {
        this.type = i;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.type) {
            case 0:
                return new Thread(new TaskRunner(runnable, 0), "glide-active-resources");
            default:
                return new PriorityThread(runnable);
        }
    }
}
