package unnamed;

import android.widget.EditText;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** JSON list copying, counts and joined labels, and reading an input field's trimmed text. */
public final class JsonArrayUtil {
    private JsonArrayUtil() {
    }

    /**
     * One step of copying a JSON array of objects: adds the object at index to out and returns
     * next + step, the index the loop goes on with.
     */
    public static int collectObjects(JSONArray array, int index, String expression, ArrayList out, int next, int step) {
        JSONObject item;
        try {
            item = array.getJSONObject(index);
        } catch (JSONException e) {
            throw JsonArrayUtil.<RuntimeException>sneakyThrow(e);
        }
        Intrinsics.checkNotNullExpressionValue(item, expression);
        out.add(item);
        return next + step;
    }

    public static int collectObject(JSONArray array, int index, String expression, ArrayList out, int next, int step) {
        return collectObjects(array, index, expression, out, next, step);
    }

    public static int addObjectAt(JSONArray array, int index, String expression, ArrayList out, int next, int step) {
        return collectObjects(array, index, expression, out, next, step);
    }

    public static int addAndAdvance(JSONArray array, int index, String expression, ArrayList out, int next, int step) {
        return collectObjects(array, index, expression, out, next, step);
    }

    /** The field's text without surrounding whitespace. */
    public static String textOf(EditText field) {
        return StringsKt.trim(field.getText().toString()).toString();
    }

    public static String readText(EditText field) {
        return textOf(field);
    }

    public static String trimmedText(EditText field) {
        return textOf(field);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    /** Label then number: (5, "at index ") gives "at index 5". */
    public static String concat(int number, String label) {
        return label + number;
    }

    public static String concatId(int id, String label) {
        return label + id;
    }

    public static String formatCount(int count, String label) {
        return label + count;
    }

    public static String formatCountSuffix(int count, String label) {
        return label + count;
    }

    public static String withCount(int count, String label) {
        return label + count;
    }

    public static String appendSegment(int id, StringBuilder builder, String tail) {
        return builder.append(id).append(tail).toString();
    }

    public static String appendWithSuffix(StringBuilder builder, String text, char end) {
        return builder.append(text).append(end).toString();
    }

    /** Moves from by the fraction of the way to target: (0, 1, 0.12f, 1) gives 0.88. */
    public static float blend(float target, float from, float fraction, float base) {
        return (target - from) * fraction + base;
    }

    /** Iterator states are stored from 1 (ready, not ready, done, failed); this gives 0 to 3. */
    public static int stateOrdinal(int state) {
        return state - 1;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
