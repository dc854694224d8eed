/*
 * Static helpers, mostly string building through StringBuilder, plus reading a list from its end,
 * throwing on zero or non-null values, making RelativeLayout views and naming JSON token kinds.
 * Each is a standalone function; none keeps state between calls.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.byazt.iu.RecyclerView;
import com.byazt.ud.b;
import com.kwad.sdk.core.d.c;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okio.Path;

public abstract class UrlBuilder {
    /**
     * Appends the Uri's text after str; a null uri appends "null".
     */
    public static String concatUri(String str, Uri uri) {
        return new StringBuilder(str).append(uri).toString();
    }

    /**
     * Mutates sb and returns its whole content, not only the three appended parts.
     */
    public static String appendThree(StringBuilder sb, String str, String str2, String str3) {
        return sb.append(str).append(str2).append(str3).toString();
    }

    /**
     * Number first: (3, "px") gives "3px".
     */
    public static String concatIntString(int i, String str) {
        return i + str;
    }

    public static String concatTwo(String str, String str2) {
        return str + str2;
    }

    /**
     * The int goes between the strings: (5, "a=", ";") gives "a=5;".
     */
    public static String concatIntStrings(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    public static String concatFile(String str, File file) {
        return new StringBuilder(str).append(file).toString();
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        return sb.append(recyclerView.t()).toString();
    }

    /**
     * Returns the builder so callers can keep appending; a null str adds the text "null".
     */
    public static StringBuilder newBuilderFrom(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Alternates text and numbers: ("(", 3, ",", 4, ")") gives "(3,4)".
     */
    public static String concatMixed(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3).toString();
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        return sb.append(str).append(str2).toString();
    }

    /**
     * Counts from the end starting at 1: i of 1 returns the last element and i equal to the size
     * the first; 0 or more than the size is out of range.
     */
    public static Object getFromEnd(List list, int i) {
        return list.get(list.size() - i);
    }

    public static b newRequestBuilder(int i, Class cls) {
        return b.t().t(i).t(cls);
    }

    /**
     * Zero raises a NullPointerException whose message Intrinsics builds from str, with the stack
     * trace passed through Intrinsics.sanitizeStackTrace.
     */
    public static void requireNonZero(int i, String str) {
        if (i == 0) {
            NullPointerException e = new NullPointerException(Intrinsics.createParameterIsNullExceptionMessage(str));
            Intrinsics.sanitizeStackTrace(e, Intrinsics.class.getName());
            throw e;
        }
    }

    /**
     * Order is str, i, str2, i2: (3, 4, "w=", ",h=") gives "w=3,h=4".
     */
    public static String concatIntsStrings(int i, int i2, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    /**
     * i and i2 are width and height; i3 is the rule verb and i4 its anchor view id.
     */
    public static RelativeLayout.LayoutParams createLayoutParams(int i, int i2, int i3, int i4) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i, i2);
        layoutParams.addRule(i3, i4);
        return layoutParams;
    }

    public static StringBuilder newBuilderFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * Token codes 4 and 5 give true, 1 to 3 give false.
     */
    public static boolean isCloseToken(int i) {
        switch (i) {
            case 1:
            case 2:
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            default:
                throw null;
        }
    }

    public static RelativeLayout createLayoutWithId(Context context, int i) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setId(i);
        return relativeLayout;
    }

    /**
     * str is followed by z as true or false, and str2 goes first to c.d.
     */
    public static void logMessage(String str, String str2, boolean z) {
        c.d(str2, new StringBuilder(str).append(z).toString());
    }

    /**
     * Any non-null argument throws ClassCastException; null returns normally.
     */
    public static void requireNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static String concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * Same end-relative lookup as getFromEnd, for an ArrayList.
     */
    public static Object getFromEndList(ArrayList arrayList, int i) {
        return arrayList.get(arrayList.size() - i);
    }

    public static StringBuilder newBuilderMixed(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    /**
     * Like requireNonZero, but the NullPointerException carries no message.
     */
    public static void checkNotZero(int i) {
        if (i == 0) {
            NullPointerException e = new NullPointerException();
            Intrinsics.sanitizeStackTrace(e, Intrinsics.class.getName());
            throw e;
        }
    }

    /**
     * Text first, then the path's string form.
     */
    public static String concatPath(Path path, String str) {
        return new StringBuilder(str).append(path).toString();
    }

    /**
     * Appends j then str to sb and returns all of sb's text.
     */
    public static String appendLongString(long j, String str, StringBuilder sb) {
        return sb.append(j).append(str).toString();
    }

    public static String concatLong(String str, long j) {
        return new StringBuilder(str).append(j).toString();
    }

    /**
     * Codes 1 to 10 map to token names; any other value yields the four-letter text "null", not a
     * null reference.
     */
    public static String tokenTypeName(int i) {
        switch (i) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }
}
