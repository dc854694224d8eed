package unnamed;

import android.net.Uri;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/** Null checks, background tasks, content-URI and double helpers used across the code. */
public final class SharedUtils {
    private SharedUtils() {
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    /** Starts a new thread running task; the 31 and null are the defaults mask and marker. */
    public static Thread submitTask(int defaults, Object marker, Function0 task) {
        return ThreadsKt.thread(true, false, null, null, -1, task);
    }

    /** Whether the URI has the content scheme. */
    public static boolean isContentUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme());
    }

    /** True for every value but NaN and the infinities. */
    public static boolean isFinite(double d) {
        return Double.NEGATIVE_INFINITY < d && d < Double.POSITIVE_INFINITY;
    }

    /** The 53-bit significand of a finite double, with the implicit leading bit for normal values. */
    public static long getSignificand(double d) {
        long bits = Double.doubleToRawLongBits(d) & 0xFFFFFFFFFFFFFL;
        return Math.getExponent(d) == Double.MIN_EXPONENT - 1 ? bits << 1 : bits | 0x10000000000000L;
    }
}
