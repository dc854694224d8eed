package unnamed;

/** Text helpers with defaults, and the named on/off flags that SplashNavigator reads. */
public final class DefaultStringUtils {
    private DefaultStringUtils() {
    }

    /** Whether the named flag is set: the system property of that name is "true". */
    public static boolean isFlagSet(String name) {
        return Boolean.getBoolean(name);
    }

    /** The text before the first delimiter, or all of it. */
    public static String substringBefore(String s, char delimiter) {
        return StringUtils.substringBefore(s, delimiter);
    }

    /** The text, or defaultValue when it is null or empty. */
    public static String defaultIfEmpty(String s, String defaultValue) {
        return s == null || s.isEmpty() ? defaultValue : s;
    }
}
