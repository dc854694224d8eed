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
 * lengths, resource closing and drawable-to-bitmap conversion.
 */
public abstract class RuntimeSupport {
    public static final BitmapTarget smallPool = new BitmapTarget(12);
    public static final MatrixHolder nullSentinel = new MatrixHolder("NULL", 17);

    /**
     * Objects without FunctionMarker never match. FunctionArityProvider takes precedence;
     * otherwise the lowest FunctionN interface implemented decides, and -1 means none.
     */
    public static boolean isFunctionOfArity(int n, Object obj) {
        int arity;
        if (!(obj instanceof FunctionMarker)) {
            return false;
        }
        if (obj instanceof FunctionArityProvider) {
            arity = ((FunctionArityProvider) obj).getArity();
        } else {
            arity = obj instanceof Function0 ? 0 : obj instanceof Function1 ? 1 : obj instanceof Function2 ? 2 : obj instanceof Function3 ? 3 : obj instanceof Function4 ? 4 : obj instanceof Function5 ? 5 : obj instanceof Function6 ? 6 : obj instanceof Function7 ? 7 : obj instanceof Function8 ? 8 : obj instanceof Function9 ? 9 : obj instanceof Function10 ? 10 : obj instanceof Function11 ? 11 : obj instanceof Function12 ? 12 : obj instanceof Function13 ? 13 : obj instanceof Function14 ? 14 : obj instanceof Function15 ? 15 : obj instanceof Function16 ? 16 : obj instanceof Function17 ? 17 : obj instanceof Function18 ? 18 : obj instanceof Function19 ? 19 : obj instanceof Function20 ? 20 : obj instanceof Function21 ? 21 : obj instanceof Function22 ? 22 : -1;
        }
        return arity == n;
    }

    public static final void saveMentionClearCount(Context context, int i, int i2) {
        // The key is built from i, e.g. i = 5 stores "mention_clear_5" in the "group_read" file.
        // apply() writes to disk asynchronously.
        context.getSharedPreferences("group_read", 0).edit().putInt("mention_clear_" + i, i2).apply();
    }

    public static void appendWithTransform(StringBuilder sb, Object obj, Function1 function1) throws IOException {
        // A transform takes precedence, and its result must be a CharSequence or a
        // ClassCastException follows. A null obj without a transform appends "null".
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
            // '{' follows 'z', so only a-z match. XOR with 0x20 flips the case bit, e.g. 'q'
            // (0x71) becomes 'Q' (0x51).
            if ('a' <= charAt && charAt < '{') {
                // A copy is made only once a lowercase ASCII letter is seen; otherwise the same
                // instance is returned.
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

    /**
     * i is the frame length, i2 the flags and i3 the pad length. With flag 0x8 one byte of the
     * length holds the pad length. Example: length 10, flagged, pad 4 gives 10 - 1 - 4 = 5; pad 10
     * exceeds the 9 left and throws.
     */
    public static int unpadLength(int i, int i2, int i3) throws IOException {
        if ((i2 & 8) != 0) {
            i--;
        }
        if (i3 > i) {
            throw new IOException(TextConcat.joinInts(i3, i, "PROTOCOL_ERROR padding ", " > remaining length "));
        }
        return i - i3;
    }

    public static void checkArgument(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkFunctionArity(int i, Object obj) {
        // A null function always passes; throwClassCast never returns normally.
        if (obj != null && !isFunctionOfArity(i, obj)) {
            throwClassCast(obj, "kotlin.jvm.functions.Function" + i);
            throw null;
        }
    }

    public static void checkInstantiable(Class<?> cls) {
        int modifiers = cls.getModifiers();
        // Interfaces also carry the ABSTRACT modifier, so they must be tested first to get the
        // interface message.
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + cls.getName());
        }
    }

    // Registers a completion handler on the job, or invokes it at once when the job has already completed
    public static Result runSuspendBlock(CancellableJob cancellableJob, AbstractSource abstractSource, int i) {
        AbstractSource abstractSource2;
        // Bit 0 clear: the handler is wrapped (an AbstractCollector is reused, anything else gets
        // a OnceInvokeHandler) and may attach while a CompletionState2 is failing. Bit 1 set: the
        // handler is invoked directly when the job has already failed or finished.
        boolean z = (i & 1) == 0;
        boolean z2 = (i & 2) != 0;
        ContinuationHolder continuationHolder = (ContinuationHolder) cancellableJob;
        continuationHolder.getClass();
        if (z) {
            abstractSource2 = abstractSource instanceof AbstractCollector ? (AbstractCollector) abstractSource : null;
            abstractSource2 = abstractSource2 != null ? abstractSource2 : new OnceInvokeHandler(abstractSource);
        } else {
            abstractSource2 = abstractSource;
        }
        abstractSource2.job = continuationHolder;
        Object state;
        loop:
        while (true) {
            state = continuationHolder.getState();
            // An active empty state is replaced by the handler itself. An inactive one is first
            // swapped for a list node, then the loop rereads the state.
            if (state instanceof EmptyState) {
                EmptyState emptyState = (EmptyState) state;
                if (emptyState.active) {
                    AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2 = ContinuationHolder.UPDATER;
                    do {
                        // The CAS is retried while the state is unchanged; any other state means
                        // another thread moved it, so the outer loop rereads it.
                        if (atomicReferenceFieldUpdater2.compareAndSet(continuationHolder, state, abstractSource2)) {
                            return abstractSource2;
                        }
                    } while (atomicReferenceFieldUpdater2.get(continuationHolder) == state);
                    continue;
                }
                AlwaysActiveJob alwaysActiveJob = new AlwaysActiveJob();
                Object emptyState2 = emptyState.active ? alwaysActiveJob : new ListNode(alwaysActiveJob);
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = ContinuationHolder.UPDATER;
                while (!atomicReferenceFieldUpdater.compareAndSet(continuationHolder, emptyState, emptyState2)
                        && atomicReferenceFieldUpdater.get(continuationHolder) == emptyState) {
                }
                continue;
            }
            // Any state other than EmptyState or TaskHandle means the job has completed, so the
            // loop ends.
            if (!(state instanceof TaskHandle)) {
                break;
            }
            TaskHandle taskHandle = (TaskHandle) state;
            AlwaysActiveJob task = taskHandle.getTask();
            if (task == null) {
                // A single handler without a list is promoted to one before the new handler is
                // added.
                continuationHolder.promoteSingle((AbstractSource) state);
                continue;
            }
            Result result = UnitResult.UNIT;
            Throwable th;
            if (z && (state instanceof CompletionState2)) {
                synchronized (state) {
                    th = ((CompletionState2) state).getException();
                    // The handler is still added when no exception is recorded, or when it is a
                    // CancellationMarker and the failure is not yet handled.
                    if (th == null || abstractSource instanceof CancellationMarker && !((CompletionState2) state).isHandled()) {
                        ResumeNode resumeNode = new ResumeNode(abstractSource2, continuationHolder, taskHandle);
                        while (true) {
                            // tryClaim 1 means the handler was added, and 2 means the list
                            // changed, so the state is reread. Any other value retries the same
                            // list.
                            int tryClaim = task.getScheduler().tryClaim(abstractSource2, task, resumeNode);
                            if (tryClaim == 1) {
                                break;
                            }
                            if (tryClaim == 2) {
                                continue loop;
                            }
                        }
                        if (th == null) {
                            return abstractSource2;
                        }
                        result = abstractSource2;
                    }
                }
            } else {
                th = null;
            }
            // A recorded failure is delivered right away when bit 1 is set. The returned handle is
            // UNIT unless the handler was also attached above.
            if (th != null) {
                if (z2) {
                    abstractSource.invoke(th);
                }
                return result;
            }
            ResumeNode resumeNode2 = new ResumeNode(abstractSource2, continuationHolder, taskHandle);
            int tryClaim2;
            do {
                tryClaim2 = task.getScheduler().tryClaim(abstractSource2, task, resumeNode2);
                if (tryClaim2 == 1) {
                    return abstractSource2;
                }
            } while (tryClaim2 != 2);
        }
        if (z2) {
            CompletionState completionState = state instanceof CompletionState ? (CompletionState) state : null;
            // On completion without a CompletionState the handler receives null.
            abstractSource.invoke(completionState != null ? completionState.exception : null);
        }
        return UnitResult.UNIT;
    }

    public static CoroutineContext foldContext(CoroutineContext coroutineContext, CoroutineContext coroutineContext2) {
        Intrinsics.checkNotNullParameter(coroutineContext2, "context");
        // An empty context on the right returns the left one unchanged; otherwise its elements are
        // folded into the left.
        return coroutineContext2 == EmptyCoroutineContext.INSTANCE ? coroutineContext : (CoroutineContext) coroutineContext2.fold(coroutineContext, ContextFolder.INSTANCE);
    }

    public static boolean equalsIgnoreCaseAscii(String str, String str2) {
        // Reading the length before the identity check means a null str always throws, and a null
        // str2 throws unless both are null.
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
                // OR 0x20 folds A-Z onto a-z, and subtracting 'a' in char arithmetic wraps
                // anything below 'a' to a large value. One unsigned test < 26 therefore confirms a
                // letter; e.g. '@' and '`' both fold to 0x60 but wrap to 65535 and are rejected.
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
            // '[' follows 'Z', so only A-Z are lowered; other characters, including non-ASCII
            // letters, stay as they are.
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
        // Same result as Long.hashCode: XOR of the high and low 32 bits, e.g. 1L << 32 hashes to
        // 1.
        return (int) (j ^ (j >>> 32));
    }

    public static void throwClassCast(Object obj, String str) {
        String str2;
        if (obj == null) {
            str2 = "null";
        } else {
            str2 = obj.getClass().getName();
        }
        // The message reads e.g. "java.lang.Integer cannot be cast to
        // kotlin.jvm.functions.Function2"; the method always throws.
        ClassCastException classCastException = new ClassCastException(JsonArrayUtil.concat(str2, " cannot be cast to ", str));
        Intrinsics.sanitizeStackTrace(classCastException, RuntimeSupport.class.getName());
        throw classCastException;
    }

    /**
     * With a primary throwable, a failure in close is attached to it as suppressed and nothing is
     * thrown, so the caller must rethrow th. Without one, close failures propagate unchecked. A
     * null closeable does nothing.
     */
    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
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
        return ThreadsKt.thread(true, false, null, str, -1, function0);
    }

    public static Thread startThread(int i, String str, Function0 function0) {
        return ThreadsKt.thread(true, false, null, str, -1, function0);
    }

    /**
     * Integer.MIN_VALUE for width or height means "use the intrinsic size"; if that size is not
     * positive, no bitmap is made. A positive intrinsic size always overrides the requested one.
     * Animatable drawables yield a null bitmap.
     */
    public static BitmapResource drawableToBitmap(BitmapPool bitmapPool, Drawable drawable, int i, int i2) {
        Drawable current = drawable.getCurrent();
        int i3 = 0;
        Bitmap bitmap;
        if (current instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) current).getBitmap();
        } else if (!(current instanceof Animatable)) {
            if (i == Integer.MIN_VALUE && current.getIntrinsicWidth() <= 0) {
                if (Log.isLoggable("DrawableToBitmap", 5)) {
                    current.toString();
                }
                bitmap = null;
            } else if (i2 != Integer.MIN_VALUE || current.getIntrinsicHeight() > 0) {
                if (current.getIntrinsicWidth() > 0) {
                    i = current.getIntrinsicWidth();
                }
                if (current.getIntrinsicHeight() > 0) {
                    i2 = current.getIntrinsicHeight();
                }
                // The pooled bitmap is fetched and drawn while DrawableLock.LOCK is held; the
                // finally block releases it even if drawing throws.
                Lock lock = DrawableLock.LOCK;
                lock.lock();
                bitmap = bitmapPool.getCleared(i, i2, Bitmap.Config.ARGB_8888);
                try {
                    Canvas canvas = new Canvas(bitmap);
                    current.setBounds(0, 0, i, i2);
                    current.draw(canvas);
                    // Detaches the bitmap so the discarded canvas keeps no reference to it.
                    canvas.setBitmap(null);
                } finally {
                    lock.unlock();
                }
            } else {
                if (Log.isLoggable("DrawableToBitmap", 5)) {
                    current.toString();
                }
                bitmap = null;
            }
            i3 = 1;
        } else {
            bitmap = null;
        }
        // Only bitmaps drawn here are paired with bitmapPool. A BitmapDrawable's own bitmap, or a
        // null one, goes with smallPool.
        return BitmapResource.obtain(i3 == 0 ? smallPool : bitmapPool, bitmap);
    }

    public static List asMutableList(List list) {
        // The list is returned unchanged unless it carries KotlinMarker without MutableListMarker;
        // then ClassCastException is thrown.
        if ((!(list instanceof kotlin.jvm.internal.markers.KMappedMarker)) || (list instanceof MutableListMarker)) {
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

    public static final EnumEntryList enumEntries(Enum[] enumArr) {
        Intrinsics.checkNotNullParameter(enumArr, "entries");
        return new EnumEntryList(enumArr);
    }

    public abstract Object createInstance(Class cls) throws IllegalAccessException, InvocationTargetException;

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased and checks nothing, so a checked throwable escapes
        // undeclared. The return type lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
