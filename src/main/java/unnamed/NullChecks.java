package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object obj) {
        Intrinsics.checkNotNull(obj);
    }

    public static void checkNotNull(Object obj, String message) {
        Intrinsics.checkNotNull(obj, message);
    }

    public static void checkNotNullExpressionValue(Object obj, String expression) {
        Intrinsics.checkNotNullExpressionValue(obj, expression);
    }

    public static void checkNotNullParameter(Object obj, String name) {
        Intrinsics.checkNotNullParameter(obj, name);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
