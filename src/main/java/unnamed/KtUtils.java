package unnamed;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks, and startThread, which starts a new thread running the task (Kotlin's
 * default-argument mask of thread(), the thread name or null, the task).
 */
public final class KtUtils {
    private KtUtils() {
    }

    public static void checkNotNullExpressionValue(Object obj, String expression) {
        Intrinsics.checkNotNullExpressionValue(obj, expression);
    }

    public static void checkNotNullParameter(Object obj, String name) {
        Intrinsics.checkNotNullParameter(obj, name);
    }

    public static void throwUninitializedProperty(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static Thread startThread(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }
}
