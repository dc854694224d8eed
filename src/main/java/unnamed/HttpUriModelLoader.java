/*
 * Model loader that accepts Uris whose scheme is exactly "http" or "https" and passes each one on
 * as a UrlModel string to a wrapped loader, keeping size and options unchanged.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriModelLoader implements ResourceDecoder2 {
    /**
     * Set lookup is case-sensitive, so handles returns false for a scheme such as "HTTP".
     */
    public static final Set ALLOWED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{"http", "https"})));
    public final ResourceDecoder2 loader;

    @Override
    public final boolean handles(Object model) {
        return ALLOWED_SCHEMES.contains(((Uri) model).getScheme());
    }

    public HttpUriModelLoader(ResourceDecoder2 loader2) {
        this.loader = loader2;
    }

    @Override
    public final LoadData decode(Object model, int width, int height, DecodeOptions options) {
        return this.loader.decode(new UrlModel(((Uri) model).toString()), width, height, options);
    }
}
