/*
 * Static helpers that create views with an assigned id, fill SparseArray entries in pairs, build
 * strings and pass them with a tag to c.d, f.d or eq.b, and read files and JSON. Each helper does
 * one or two steps and keeps no state of its own. Callers own the builders, arrays and views
 * passed in and see them changed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.byazt.is.ke;
import com.byazt.ud.b;
import com.byazt.ui.eq;
import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo;
import com.kwad.sdk.core.d.c;
import com.kwad.sdk.h_2;
import com.octopus.ad.d.b.f;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

abstract public class UiLogUtils {

    /**
     * Stores value under key1 and the class under key2, so a single SparseArray ends up mixing
     * Integer and Class entries.
     */
    public static void putIntAndClass(int value, SparseArray sparseArray, int key1, int key2, Class classValue) {
        sparseArray.put(key1, value);
        sparseArray.put(key2, classValue);
    }

    public static TextView createTextView(Context context, int id) {
        TextView textView = new TextView(context);
        textView.setId(id);
        return textView;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unknown color format; the int
     * returned comes from ke.o applied to context and f, not from the drawable.
     */
    public static int setBackgroundColorAndGetPx(String colorString, GradientDrawable gradientDrawable, Context context, float f) {
        gradientDrawable.setColor(Color.parseColor(colorString));
        return ke.o(context, f);
    }

    public static LinearLayout createLinearLayout(Context context, int id) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setId(id);
        return linearLayout;
    }

    /**
     * The builder keeps the appended value, so repeated calls with the same builder accumulate
     * text.
     */
    public static void appendIntAndLog(StringBuilder sb, int value, String tag) {
        sb.append(value);
        c.d(tag, sb.toString());
    }

    public static void putIntAndString(int value, SparseArray sparseArray, int key1, int key2, String stringValue) {
        sparseArray.put(key1, value);
        sparseArray.put(key2, stringValue);
    }

    /**
     * Only the id is set on the text view; the returned params are not attached to it, so the
     * caller must apply them.
     */
    public static LinearLayout.LayoutParams createLinearLayoutParams(TextView textView, int id, int width, int height) {
        textView.setId(id);
        return new LinearLayout.LayoutParams(width, height);
    }

    public static void logConcat(int value, String prefix, String tag) {
        c.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static ImageView createImageView(Context context, int id) {
        ImageView imageView = new ImageView(context);
        imageView.setId(id);
        return imageView;
    }

    public static SparseArray buildSparseArray(int value, Class classValue) {
        return b.t().t(value).t(classValue).z();
    }

    /**
     * key1 maps to value and key3 maps to key2; with arguments (5, arr, 7, 9, 3) the array gains 7
     * mapped to 5 and 3 mapped to 9.
     */
    public static void putIntPair(int value, SparseArray sparseArray, int key1, int key2, int key3) {
        sparseArray.put(key1, value);
        sparseArray.put(key3, key2);
    }

    public static void appendHexAndLog(int value, StringBuilder sb, String tag) {
        // Appends the value as unsigned lowercase hex, so -1 becomes ffffffff and 255 becomes ff.
        sb.append(Integer.toHexString(value));
        c.d(tag, sb.toString());
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static String appendPrefixedString(StringBuilder sb, String suffix) {
        // The text from h_2.WI() goes between the builder's existing content and suffix.
        sb.append(h_2.WI());
        sb.append(suffix);
        return sb.toString();
    }

    public static void logConcatPair(String prefix, String suffix, String tag) {
        c.d(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static HashMap createSingletonMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static void appendExceptionAndLog(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        f.d(tag, sb.toString());
    }

    public static void appendThrowableAndLog(StringBuilder sb, Throwable throwable, String tag) {
        sb.append(throwable.getMessage());
        eq.b(tag, sb.toString());
    }

    public static SplashMonitorInfo createSplashMonitorInfo(int status) {
        return new SplashMonitorInfo().setStatus(status);
    }

    public static void appendBoolAndLog(StringBuilder sb, boolean value, String tag) {
        sb.append(value);
        c.d(tag, sb.toString());
    }

    public static void appendStringAndLog(StringBuilder sb, String value, String tag) {
        sb.append(value);
        c.d(tag, sb.toString());
    }

    public static RelativeLayout.LayoutParams createRelativeLayoutParams(int width, int height, int rule) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // addRule without an anchor suits only verbs such as ALIGN_PARENT_TOP that need no subject
        // view.
        layoutParams.addRule(rule);
        return layoutParams;
    }

    public static String joinPath(File file, String prefix, String suffix) {
        // The file contributes its toString, which for a File is its path as given.
        return new StringBuilder(prefix).append(file).append(suffix).toString();
    }

    public static int optIntWithDefault(String defaultValue, String key, JSONObject jsonObject) {
        // defaultValue is parsed before the lookup even when key is present, so a non-numeric
        // default throws NumberFormatException.
        return jsonObject.optInt(key, new Integer(defaultValue).intValue());
    }

    public static String concatClassName(String suffix, Number number) {
        // Appends suffix to the runtime class name; for an Integer and "x" the result is
        // "java.lang.Integerx".
        return number.getClass().getName().concat(suffix);
    }
}
