package unnamed;

import java.nio.charset.Charset;

/** The line reader a CharsetByteStream belongs to: the charset its lines are decoded with. */
public final class CharsetHolder {
    public final Charset charset;

    public CharsetHolder(Charset charset) {
        this.charset = charset;
    }
}
