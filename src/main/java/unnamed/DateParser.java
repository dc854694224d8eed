package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Reads the server's local timestamps, "2024-05-01 13:45:00" or "2024-05-01T13:45:00". */
public final class DateParser {
    public static final SimpleDateFormat[] FORMATS = {
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)};
    public static final SimpleDateFormat[] formats = FORMATS;

    private DateParser() {
    }

    /** The time the text gives, or null when no format reads it. */
    public static synchronized Date parse(String text) {
        for (SimpleDateFormat format : FORMATS) {
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static Date parseDate(String text) {
        return parse(text);
    }
}
