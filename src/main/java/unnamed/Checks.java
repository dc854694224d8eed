package unnamed;

import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Set;

import kotlin.ExceptionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Kotlin's null checks and equality, argument checks, set equality and hashing, Gson's type
 * helpers, Glide's MediaStore URI tests, context-element and thread-context helpers of the
 * coroutine classes, and the app's update check.
 */
public final class Checks {
    /** What updateThreadContext returns when the context has no thread-local state to install. */
    public static final Object UNDEFINED = new Object();

    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object obj) {
        Intrinsics.checkNotNull(obj);
    }

    public static void checkNotNullExpressionValue(Object obj, String expression) {
        Intrinsics.checkNotNullExpressionValue(obj, expression);
    }

    public static void checkExpression(Object obj, String expression) {
        Intrinsics.checkNotNullExpressionValue(obj, expression);
    }

    public static void valueNotNull(Object obj, String expression) {
        Intrinsics.checkNotNullExpressionValue(obj, expression);
    }

    public static void checkNotNullParameter(Object obj, String name) {
        Intrinsics.checkNotNullParameter(obj, name);
    }

    public static void checkParameter(Object obj, String name) {
        Intrinsics.checkNotNullParameter(obj, name);
    }

    public static void paramNotNull(Object obj, String name) {
        Intrinsics.checkNotNullParameter(obj, name);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void addSuppressed(Throwable throwable, Throwable exception) {
        ExceptionsKt.addSuppressed(throwable, exception);
    }

    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    public static void checkNonnegative(int value, String name) {
        checkNonNegative(value, name);
    }

    public static void requireNonNegative(int value, String name) {
        checkNonNegative(value, name);
    }

    /** Equal to any set of the same size that contains all of this set's elements. */
    public static boolean setEquals(Set set, Object obj) {
        if (set == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set other = (Set) obj;
            try {
                return set.size() == other.size() && set.containsAll(other);
            } catch (NullPointerException | ClassCastException e) {
                return false;
            }
        }
        return false;
    }

    /** The Set hash code: the sum of the element hashes, null counting as 0. */
    public static int setHashCode(Set set) {
        int hash = 0;
        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            Object element = iterator.next();
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }

    public static int hashOf(Set entrySet) {
        return setHashCode(entrySet);
    }

    public static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static boolean equalsGenericArray(Type first, Type second) {
        return $Gson$Types.equals(first, second);
    }

    public static String typeName(Type type) {
        return $Gson$Types.typeToString(type);
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }

    public static boolean isMediaStoreImageUri(Uri uri) {
        return MediaStoreUtil.isMediaStoreImageUri(uri);
    }

    /** A single element folds as operation(initial, element). */
    public static Object foldElement(Object element, Object initial, Function2 operation) {
        return operation.invoke(initial, element);
    }

    /** Removing a single element's own key leaves the empty context; any other key leaves it. */
    public static CoroutineContext minusKeyElement(ContextElement2 element, Marker3 key) {
        return element.get(key) != null ? EmptyCoroutineContext.INSTANCE : element;
    }

    /**
     * No context element of this app carries thread-local state, so nothing is installed and
     * UNDEFINED is returned; restoreThreadContext then has nothing to undo.
     */
    public static Object updateThreadContext(Object context, Object countOrElement) {
        return UNDEFINED;
    }

    public static void restoreThreadContext(Object context, Object oldState) {
    }

    /** The update check: the server's answer for this version name, as text. */
    public static String fetchText(String versionName) throws IOException {
        Request request = new Request.Builder()
                .url(VeyraApi.baseUrl() + "/api/app/version?version=" + URLEncoder.encode(versionName, "UTF-8")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
