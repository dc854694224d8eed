/*
 * Gives each thread its own lazily created object, chosen by kind. Kind 0 builds a strict
 * US-locale, UTC formatter for "EEE, dd MMM yyyy HH:mm:ss 'GMT'" dates; every other kind builds a
 * Random. One instance per thread avoids sharing SimpleDateFormat, which is not thread-safe.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class ThreadLocalValue extends ThreadLocal {
    public final int kind;

    public ThreadLocalValue(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            default:
                return new Random();
            case 0:
                DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Non-lenient parsing rejects dates with out-of-range fields instead of rolling
                // them over.
                dateFormat.setLenient(false);
                dateFormat.setTimeZone(okhttp3.internal.Util.UTC);
                return dateFormat;
        }
    }
}
