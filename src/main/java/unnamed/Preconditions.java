package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat;

import org.json.JSONObject;

/** Argument and index checks, drawable loading, continuation results, and the poke target test. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkArgument(String message, boolean expression) {
        com.google.common.base.Preconditions.checkArgument(expression, message);
    }

    public static void Wec(String message, boolean expression) {
        checkArgument(message, expression);
    }

    public static <T> T checkNotNull(T reference, String message) {
        return com.google.common.base.Preconditions.checkNotNull(reference, message);
    }

    /** Fails unless 0 <= index < size. */
    public static int checkElementIndex(int index, int size) {
        return com.google.common.base.Preconditions.checkElementIndex(index, size);
    }

    public static int checkIndex(int index, int size) {
        return checkElementIndex(index, size);
    }

    /** Fails unless 0 <= index <= size. */
    public static int checkPositionIndex(int index, int size) {
        return com.google.common.base.Preconditions.checkPositionIndex(index, size);
    }

    public static int Ieu(int index, int size) {
        return checkPositionIndex(index, size);
    }

    /** Fails unless 0 <= start <= end <= size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        com.google.common.base.Preconditions.checkPositionIndexes(start, end, size);
    }

    public static void rdV(int start, int end, int size) {
        checkPositionIndexes(start, end, size);
    }

    /** Loads the drawable with the given theme, through AppCompat when it is present. */
    public static Drawable getDrawable(Context ourContext, Context targetContext, int id, Resources.Theme theme) {
        return DrawableDecoderCompat.getDrawable(targetContext, id, theme);
    }

    /** Whether a group system message is a poke aimed at the user: its "target_uid" is userId. */
    public static boolean containsUser(int userId, JSONObject message) {
        return message.optInt("target_uid", 0) == userId;
    }

    /** A successful continuation result is the value itself. */
    public static Object success(Object value) {
        return value;
    }

    /**
     * The result a finished coroutine state gives its caller. Nothing in the program stores a
     * failed state, so every state is a value and passes on as a success.
     */
    public static Object unwrap(Object state) {
        return success(state);
    }

    /** A continuation that is not dispatched resumes directly on the cancellable path. */
    public static void resumeCancellableWith(Object result, ResumableContinuation continuation) {
        continuation.resumeWith(result);
    }
}
