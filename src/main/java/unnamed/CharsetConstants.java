/*
 * Holds charset constants resolved once when the class loads, plus two volatile charset slots that
 * other code may assign at run time.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class CharsetConstants {

    public static final Charset UTF8;
    public static final Charset ISO_8859_1;

    /**
     * Volatile, so a value written on one thread is seen by readers on others; nothing here
     * assigns it, so it starts null.
     */
    public static volatile Charset defaultCharset;

    public static volatile Charset fallbackCharset;

    static {
        UTF8 = Charset.forName("UTF-8");
        // These lookups keep no result; only UTF8 and ISO_8859_1 are stored.
        Charset.forName("UTF-16");
        Charset.forName("UTF-16BE");
        Charset.forName("UTF-16LE");
        Charset.forName("US-ASCII");
        ISO_8859_1 = Charset.forName("ISO-8859-1");
    }
}
