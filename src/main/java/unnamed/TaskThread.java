/*
 * Runs a Kotlin no-argument function on its own thread once start is called, discarding the
 * function's return value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class TaskThread extends Thread {
    public final Function0 task;

    public TaskThread(Function0 function0) {
        this.task = function0;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        this.task.invoke();
    }
}
