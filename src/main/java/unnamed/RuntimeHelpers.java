package unnamed;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks and equality, and launchers that start a new thread running the task
 * (Kotlin's default-argument mask of thread(), the thread name or null, the task).
 */
public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object obj) {
        Intrinsics.checkNotNull(obj);
    }

    public static void checkNotNullExpression(Object obj, String expression) {
        Intrinsics.checkNotNullExpressionValue(obj, expression);
    }

    public static void checkNotNullParameter(Object obj, String name) {
        Intrinsics.checkNotNullParameter(obj, name);
    }

    public static void throwNotInitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitializedProperty(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static Thread launchTask(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }

    public static Thread runAsync(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }

    public static Thread runInBackground(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }

    public static Thread startThread(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }
}
