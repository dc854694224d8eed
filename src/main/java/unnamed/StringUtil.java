package unnamed;

import android.graphics.Bitmap;

/**
 * Short text forms used in pool and cache descriptions.
 */
public final class StringUtil {
    private StringUtil() {
    }

    // A bitmap pool entry as "[size](config)", for example "[4096](ARGB_8888)".
    public static String describe(int size, Bitmap.Config config) {
        return "[" + size + "](" + config + ")";
    }
}
