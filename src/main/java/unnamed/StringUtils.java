package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/** Text helpers shared by the screens; blank means empty or only whitespace. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static boolean isNullOrBlank(String s) {
        return s == null || StringsKt.isBlank(s);
    }

    public static boolean isEmpty(String s) {
        return s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The first n characters, or the whole text when it is shorter: take(1, "Ann") gives "A". */
    public static String take(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static String takeFirst(int n, String s) {
        return take(n, s);
    }

    public static String takeChars(int n, String s) {
        return take(n, s);
    }

    public static String firstChars(int n, String s) {
        return take(n, s);
    }

    public static String prefix(int n, String s) {
        return take(n, s);
    }

    public static String truncate(int n, String s) {
        return take(n, s);
    }

    public static String ellipsize(int n, String s) {
        return take(n, s);
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static boolean contains(String s, String part, boolean ignoreCase) {
        return StringsKt.contains(s, part, ignoreCase);
    }

    public static boolean startsWith(CharSequence s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static boolean startsWith(String s, String prefix) {
        return s.startsWith(prefix);
    }

    public static Character lastCharOrNull(String s) {
        return StringsKt.lastOrNull(s);
    }

    public static String dropLastChar(String s) {
        return StringsKt.dropLast(s, 1);
    }

    /** Drops the last "@" and what follows it, so "hi @ma" gives "hi ". */
    public static String trimMentionPrefix(String s) {
        return StringsKt.substringBeforeLast(s, '@', s);
    }

    /** The text before the first separator, or all of it: "Ann · spam" with " ·" gives "Ann". */
    public static String stripSeparator(String s, String separator) {
        return StringsKt.substringBefore(s, separator, s);
    }

    public static String substringBefore(String s, char delimiter) {
        return StringsKt.substringBefore(s, delimiter, s);
    }

    /** The text after the last '.', or missing when there is none. */
    public static String substringAfterLastDot(String s, String missing) {
        return StringsKt.substringAfterLast(s, '.', missing);
    }

    public static List<String> split(CharSequence s, char[] delimiters) {
        return StringsKt.split(s, delimiters, false, 0);
    }

    public static List<String> splitBy(String s, String[] delimiters) {
        return StringsKt.split(s, delimiters, false, 0);
    }
}
