package unnamed;

import kotlin.text.StringsKt;

/** Text comparisons with an ignore-case switch. */
public final class StringMatcher {
    private StringMatcher() {
    }

    public static boolean contains(String s, String part, boolean ignoreCase) {
        return StringsKt.contains(s, part, ignoreCase);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static boolean endsWith(String s, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(s, suffix, ignoreCase);
    }

    public static boolean endsWithIgnoreCase(String s, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(s, suffix, ignoreCase);
    }

    /** Equal apart from letter case, as header names are compared. */
    public static boolean matches(String a, String b) {
        return StringsKt.equals(a, b, true);
    }

    public static String replace(String s, String old, String replacement) {
        return s.replace(old, replacement);
    }
}
