package unnamed;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks under short names: Onr checks an expression value, tcd a parameter, b2i
 * any value, tim compares two values and vr reports an unset lateinit property. cUl starts a new
 * thread running the task (Kotlin's default-argument mask of thread(), the thread name or null,
 * the task).
 */
public final class iOg {
    private iOg() {
    }

    public static void Onr(Object obj, String expression) {
        Intrinsics.checkNotNullExpressionValue(obj, expression);
    }

    public static void tcd(Object obj, String name) {
        Intrinsics.checkNotNullParameter(obj, name);
    }

    public static void b2i(Object obj) {
        Intrinsics.checkNotNull(obj);
    }

    public static boolean tim(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void vr(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static Thread cUl(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }
}
