package unnamed;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;

import java.io.File;
import java.util.Arrays;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

/**
 * Kotlin's null checks under the names the code calls them by, the thread launcher, and the shared
 * voice recorder.
 *
 * The launchers take Kotlin's default-argument mask of thread(), the thread name (null unless
 * given) and the task, and start a new thread running the task.
 */
public final class Intrinsics {
    /** The voice recording in progress and its output file; null when none is running. */
    public static MediaRecorder mediaRecorder;
    public static File recordFile;
    private static long recordStart;

    private Intrinsics() {
    }

    public static void checkNotNull(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(obj);
    }

    public static void requireNotNull(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(obj);
    }

    public static void checkNotNullExpressionValue(Object obj, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, expression);
    }

    public static void checkValueNotNull(Object obj, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, expression);
    }

    public static void checkNotNullParameter(Object obj, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, name);
    }

    public static void checkParameterNotNull(Object obj, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, name);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitializedProperty(String name) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitialized(String name) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static int compare(int first, int second) {
        return kotlin.jvm.internal.Intrinsics.compare(first, second);
    }

    public static int compare(long first, long second) {
        return kotlin.jvm.internal.Intrinsics.compare(first, second);
    }

    /** The message Kotlin gives a null parameter, naming the method that received it. */
    public static String createParameterIsNullExceptionMessage(String name) {
        // Frame 0 is this method, 1 the check that found the null, 2 the method it guards.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        return "Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + name;
    }

    /** Drops the frames up to and including the last one of the named class. */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, last + 1, stackTrace.length));
        return throwable;
    }

    /** Spreads the bits of a hash code for open-addressing tables. */
    public static int smear(int hashCode) {
        return 461845907 * Integer.rotateLeft(hashCode * -862048943, 15);
    }

    public static Thread enqueueTask(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }

    public static Thread execute(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }

    public static Thread launchTask(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }

    public static Thread launchThread(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }

    public static Thread runDelayed(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }

    public static Thread runInBackground(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }

    public static Thread runInThread(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }

    public static Thread startThread(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }

    public static Thread submitTask(int defaults, String name, Function0 task) {
        return ThreadsKt.thread(true, false, null, name, -1, task);
    }

    /** Starts recording the microphone to an .m4a file in the cache; false if it cannot start. */
    public static boolean startRecording(Context context) {
        File file = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
        MediaRecorder recorder = Build.VERSION.SDK_INT >= 31 ? PlatformApiHelper2.createMediaRecorder(context) : new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            file.delete();
            return false;
        }
        mediaRecorder = recorder;
        recordFile = file;
        recordStart = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * Stops the recording and returns (file path, whole seconds recorded); null when nothing was
     * recording or the recorder failed to stop, in which case the file is deleted.
     */
    public static ObjectPair finishRecording() {
        MediaRecorder recorder = mediaRecorder;
        File file = recordFile;
        mediaRecorder = null;
        recordFile = null;
        if (recorder == null || file == null) {
            return null;
        }
        try {
            recorder.stop();
        } catch (Exception e) {
            recorder.release();
            file.delete();
            return null;
        }
        recorder.release();
        int seconds = (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000);
        return new ObjectPair(file.getAbsolutePath(), seconds);
    }
}
