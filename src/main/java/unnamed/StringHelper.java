package unnamed;

import android.net.Uri;

/** String building helpers: each joins its parts in reading order. */
public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilderFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder builderOf(String start, long number) {
        return new StringBuilder(start).append(number);
    }

    public static String concat(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static String appendAndFinish(StringBuilder builder, boolean value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static StringBuilder concatBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static String appendAndClose(StringBuilder builder, String value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatUri(String text, Uri uri) {
        return text + uri;
    }

    /** Number between two texts: (3, "Lv.", " 已满级") gives "Lv.3 已满级". */
    public static String concatIntStrings(int number, String before, String after) {
        return before + number + after;
    }

    /** Id between a path head and tail: (7, "/api/circles/", "/dissolve") gives "/api/circles/7/dissolve". */
    public static String buildPath(int id, String head, String tail) {
        return head + id + tail;
    }

    public static String appendNumber(int number, String text) {
        return text + number;
    }

    /** An error code of 0 means none; asking for it then fails like a missing value. */
    public static void validateCode(int errorCode) {
        if (errorCode == 0) {
            throw new NullPointerException();
        }
    }
}
