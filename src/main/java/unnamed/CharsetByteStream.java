/*
 * Byte buffer that decodes its contents as a string in a held charset, dropping one trailing
 * carriage return.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class CharsetByteStream extends ByteArrayOutputStream {
    public CharsetByteStream(final CharsetHolder charset, final int size) {
        super(size);
        this.charset = charset;
    }

    @Override
    public final String toString() {
        int idx = this.count;
        int end = idx;
        if (idx > 0) {
            int last = idx - 1;
            // Only a single byte 13 (ASCII carriage return) at the very end is dropped, so "a\r\r"
            // keeps one; an empty buffer skips the check.
            if (buf[last] == 13)
                end = last;
        }
        try {
            return new String(buf, 0, end, charset.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public final CharsetHolder charset;
}
