/*
 * Groups static helpers that callers use directly; the only shared state is the nullSentinel
 * instance created at class load. Most of the checks throw at once on a bad argument, and several
 * delegate to kotlin's Intrinsics for their messages. The ASCII helpers change only letters A to Z
 * and a to z, and return the same String instance when nothing needs changing. The class is
 * abstract only for createInstance, and the static members need no instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.Lock;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function12;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;
import kotlin.jvm.functions.Function22;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;

/**
 * Static helpers: Kotlin function-arity and cast checks, ASCII case handling, padded frame
 * lengths and resource closing.
 */
public abstract class RuntimeSupport {
    public static final MatrixHolder nullSentinel = new MatrixHolder("NULL", 17);

    /**
     * Objects that are no kotlin.Function never match. FunctionBase takes precedence;
     * otherwise the lowest FunctionN interface implemented decides, and -1 means none.
     */
    public static boolean isFunctionOfArity(int n, Object obj) {
        int arity;
        if (!(obj instanceof kotlin.Function)) {
            return false;
        }
        if (obj instanceof kotlin.jvm.internal.FunctionBase) {
            arity = ((kotlin.jvm.internal.FunctionBase) obj).getArity();
        } else {
            // Used only for objects without FunctionBase. A lambda implementing just Function2
            // yields 2, and one implementing none of them yields -1, which matches no n passed in.
            arity = obj instanceof Function0 ? 0 : obj instanceof Function1 ? 1 : obj instanceof Function2 ? 2 : obj instanceof Function3 ? 3 : obj instanceof Function4 ? 4 : obj instanceof Function5 ? 5 : obj instanceof Function6 ? 6 : obj instanceof Function7 ? 7 : obj instanceof Function8 ? 8 : obj instanceof Function9 ? 9 : obj instanceof Function10 ? 10 : obj instanceof Function11 ? 11 : obj instanceof Function12 ? 12 : obj instanceof Function13 ? 13 : obj instanceof Function14 ? 14 : obj instanceof Function15 ? 15 : obj instanceof Function16 ? 16 : obj instanceof Function17 ? 17 : obj instanceof Function18 ? 18 : obj instanceof Function19 ? 19 : obj instanceof Function20 ? 20 : obj instanceof Function21 ? 21 : obj instanceof Function22 ? 22 : -1;
        }
        return arity == n;
    }

    /**
     * Stores i2 under the key "mention_clear_" plus i in the private "group_read" preferences; for
     * i = 7 the key is mention_clear_7. apply() writes asynchronously, so a read straight after
     * sees the in-memory value.
     */
    public static final void saveMentionClearCount(Context context, int i, int i2) {
        context.getSharedPreferences("group_read", 0).edit().putInt("mention_clear_" + i, i2).apply();
    }

    public static void appendWithTransform(StringBuilder sb, Object obj, Function1 function1) throws IOException {
        // A transform takes precedence and its result must be a CharSequence. Without a transform,
        // null is appended as the text "null", a Character as one char, and anything else through
        // String.valueOf.
        if (function1 != null) {
            sb.append((CharSequence) function1.invoke(obj));
            return;
        }
        if (obj == null ? true : obj instanceof CharSequence) {
            sb.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            sb.append(((Character) obj).charValue());
        } else {
            sb.append((CharSequence) String.valueOf(obj));
        }
    }

    public static void requireNotNull(Object obj) {
        checkNotNull(obj, "Argument must not be null");
    }

    public static String toAsciiUpperCase(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            // The char '{' follows 'z', so only a to z match. The string is copied only from the
            // first lowercase letter on, and each letter is flipped by XOR with 0x20. For "abC"
            // the result is "ABC", while "ABC" returns the same instance.
            if ('a' <= charAt && charAt < '{') {
                char[] charArray = str.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if ('a' <= c && c < '{') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    public static int unpadLength(int i, int i2, int i3) throws IOException {
        // Flag bit 8 means one byte of the length holds the padding count and is removed first.
        // Length 10, flags 8 and padding 3 give 9 - 3 = 6. Padding 10 with those flags throws,
        // since 10 > 9.
        if ((i2 & 8) != 0) {
            i--;
        }
        if (i3 > i) {
            throw new IOException("PROTOCOL_ERROR padding " + i3 + " > remaining length " + i);
        }
        return i - i3;
    }

    /**
     * The message comes first and the condition second, the reverse of many check helpers.
     */
    public static void checkArgument(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkFunctionArity(int i, Object obj) {
        // A null object passes. throwClassCast always throws, so the throw null after it is never
        // reached and only ends the method for the compiler.
        if (obj != null && !isFunctionOfArity(i, obj)) {
            throwClassCast(obj, "kotlin.jvm.functions.Function" + i);
            throw null;
        }
    }

    public static void checkInstantiable(Class<?> cls) {
        int modifiers = cls.getModifiers();
        // Interfaces also carry the ABSTRACT modifier, so checking for an interface first is what
        // gives them their own message.
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + cls.getName());
        }
    }

    public static boolean equalsIgnoreCaseAscii(String str, String str2) {
        int length = str.length();
        if (str == str2) {
            return true;
        }
        if (length != str2.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            char charAt2 = str2.charAt(i);
            if (charAt != charAt2) {
                // OR with 0x20 lowercases a letter and subtracting 'a' maps a to z onto 0 to 25.
                // Non-letters wrap or exceed 25 in unsigned char arithmetic and fail. 'Q' and 'q'
                // both give 16. '@' gives 96 - 97, which wraps to 65535 and is rejected.
                char c2 = (char) ((charAt | ' ') - 97);
                if (c2 >= 26 || c2 != ((char) ((charAt2 | ' ') - 97))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static String toAsciiLowerCase(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            // The char '[' follows 'Z', so only A to Z are changed, by the same
            // copy-from-first-hit and XOR scheme as toAsciiUpperCase.
            if ('A' <= charAt && charAt < '[') {
                char[] charArray = str.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if ('A' <= c && c < '[') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    public static int hashLong(long j) {
        // Folds the high 32 bits onto the low ones, the same result as Long.hashCode. For 1L
        // shifted left by 32, the result is 1.
        return (int) (j ^ (j >>> 32));
    }

    public static void throwClassCast(Object obj, String str) {
        String str2;
        // The message reads "<runtime class or null> cannot be cast to <str>". The method never
        // returns normally.
        if (obj == null) {
            str2 = "null";
        } else {
            str2 = obj.getClass().getName();
        }
        ClassCastException classCastException = new ClassCastException(JsonArrayUtil.concat(str2, " cannot be cast to ", str));
        // Intrinsics.sanitizeStackTrace is given this class's name before the exception is thrown.
        Intrinsics.sanitizeStackTrace(classCastException, RuntimeSupport.class.getName());
        throw classCastException;
    }

    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                // With a primary failure th, an exception from close() is added to th as
                // suppressed and not thrown, so th stays the one the caller sees. Without one, a
                // close() failure propagates unchecked. A null closeable does nothing.
                if (th != null) {
                    try {
                        closeable.close();
                        return;
                    } catch (Throwable th2) {
                        Checks.addSuppressed(th, th2);
                        return;
                    }
                }
                closeable.close();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    public static void checkNotNullParameter(Object obj, String name) {
        // checkNotNullValue below delegates to the same Intrinsics check as
        // checkNotNullExpressionValue.
        Intrinsics.checkNotNullParameter(obj, name);
    }

    public static void checkNotNullExpressionValue(Object obj, String expression) {
        Intrinsics.checkNotNullExpressionValue(obj, expression);
    }

    public static void checkNotNullValue(Object obj, String expression) {
        Intrinsics.checkNotNullExpressionValue(obj, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    // Both start a new thread running the task; i is Kotlin's default-argument mask of thread()
    // and str the thread name, null unless given.
    public static Thread launchTask(int i, String str, Function0 function0) {
        // Both helpers ignore i. The thread is started at once, is not a daemon and has no context
        // class loader, and priority -1 keeps the default priority.
        return ThreadsKt.thread(true, false, null, str, -1, function0);
    }

    public static Thread startThread(int i, String str, Function0 function0) {
        return ThreadsKt.thread(true, false, null, str, -1, function0);
    }

    public static List asMutableList(List list) {
        // The list is returned unchanged unless it carries KMappedMarker without KMutableList;
        // then ClassCastException is thrown.
        if ((!(list instanceof kotlin.jvm.internal.markers.KMappedMarker)) || (list instanceof kotlin.jvm.internal.markers.KMutableList)) {
            try {
                return list;
            } catch (ClassCastException e) {
                Intrinsics.sanitizeStackTrace(e, RuntimeSupport.class.getName());
                throw e;
            }
        }
        throwClassCast(list, "kotlin.collections.MutableList");
        throw null;
    }

    /**
     * Rejects a null array; the entries list wraps the given array.
     */
    public static final EnumEntryList enumEntries(Enum[] enumArr) {
        Intrinsics.checkNotNullParameter(enumArr, "entries");
        return new EnumEntryList(enumArr);
    }

    /**
     * The only abstract member, which subclasses implement. Reflection failures are declared for
     * the caller to handle.
     */
    public abstract Object createInstance(Class cls) throws IllegalAccessException, InvocationTargetException;

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable propagates
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
