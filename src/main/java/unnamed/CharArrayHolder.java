package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

/** Image-loading helpers: main-thread handler and checks, bitmap sizes, set snapshots. */
public final class CharArrayHolder {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();
    public static final char[] chars = new char[64];
    private static volatile Handler mainHandler;

    private CharArrayHolder() {
    }

    public static Handler mainHandler() {
        if (mainHandler == null) {
            synchronized (CharArrayHolder.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /** Fails unless called on the main thread. */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    public static void checkThread() {
        checkMainThread();
    }

    /** Run first by main-thread state updates; fails elsewhere. */
    public static void init() {
        checkMainThread();
    }

    public static int byteSizeOf(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }

    public static boolean equalsNullSafe(Bitmap.Config a, Bitmap.Config b) {
        return Objects.equals(a, b);
    }

    /** A copy of the items without nulls, safe to loop over while the source changes. */
    public static <T> ArrayList<T> snapshot(Collection<T> items) {
        ArrayList<T> result = new ArrayList<>(items.size());
        for (T item : items) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    public static <T> ArrayList<T> copyToList(Collection<T> items) {
        return snapshot(items);
    }
}
