/*
 * Reads the platform API level once, at class load, through reflection, so the class also loads on
 * a plain JVM where android.os.Build is absent.
 */
package unnamed;

public abstract class AndroidVersion {

    public static final Integer SDK_INT;

    static {
        Integer num;
        Integer version = null;
        try {
            Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (obj instanceof Integer) {
                version = (Integer) obj;
            }
        } catch (Throwable th) {
            // Not running on Android
        }
        // Off Android, for a non-Integer field, or for zero or less, SDK_INT is null, so callers
        // must null-check before unboxing.
        if (version == null || version.intValue() <= 0) {
            num = null;
        } else {
            num = version;
        }
        SDK_INT = num;
    }
}
