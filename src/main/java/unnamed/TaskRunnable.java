/*
 * A future task that runs a wrapped Runnable and records any Throwable it throws as the task's
 * exception before rethrowing it.
 */
package unnamed;

public final class TaskRunnable extends CancellableFutureTask implements Runnable {
    public final Runnable task;

    public TaskRunnable(Runnable task) {
        // getClass() throws NullPointerException for a null task, so construction fails
        // immediately.
        task.getClass();
        this.task = task;
    }

    @Override
    public final String describe() {
        return "task=[" + task + "]";
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable e) {
            this.setException(e);
            // Rethrown after being recorded, so the thread running this task still sees the
            // failure.
            throw e;
        }
    }
}
