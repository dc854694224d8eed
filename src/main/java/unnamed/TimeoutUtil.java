package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;
import okio.Source;

/** HTTP and WebSocket helpers: quiet closing, draining a source within a time limit, header parsing. */
public final class TimeoutUtil {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final byte[] SHARED_BYTES = EMPTY_BYTES;
    public static final byte[] bytes = EMPTY_BYTES;
    public static final byte[] noTimeout = EMPTY_BYTES;
    /** Prefix of the HTTP client's thread names. */
    public static final String threadName = "OkHttp";

    private TimeoutUtil() {
    }

    /** Closes, ignoring checked failures; runtime failures still propagate. */
    public static void closeQuietly(Closeable closeable) {
        Util.closeQuietly(closeable);
    }

    /** Reads the source to its end within millis; false when the time ran out first. */
    public static boolean discardWithin(Source source, int millis) throws IOException {
        return Util.skipAll(source, millis, TimeUnit.MILLISECONDS);
    }

    public static boolean trySkip(Source source, int millis) throws IOException {
        return discardWithin(source, millis);
    }

    /** Index of the first delimiter in [start, end), or end; bit 4 of defaults means end is the length. */
    public static int delimiterIndex(String s, char delimiter, int start, int end, int defaults) {
        return Util.delimiterOffset(s, delimiter, start, (defaults & 4) != 0 ? s.length() : end);
    }

    public static int indexOfChar(String s, int start, int end, char delimiter) {
        return Util.delimiterOffset(s, delimiter, start, end);
    }

    /** s[start, end) without leading and trailing ASCII whitespace. */
    public static String trimmedSubstring(int start, int end, String s) {
        return Util.trimSubstring(s, start, end);
    }

    /** The named field's value when it has the wanted type, looking through delegate fields; else null. */
    public static <T> T readField(Object instance, Class<T> type, String name) {
        return Util.readFieldOrNull(instance, type, name);
    }
}
