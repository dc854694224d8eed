package unnamed;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

/**
 * Starts a new thread running the task (Kotlin's default-argument mask of thread(), the thread
 * name or null, the task).
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    public static Thread launch(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }
}
