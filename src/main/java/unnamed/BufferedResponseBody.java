/*
 * An OkHttp response body that serves a source it was handed, reporting a fixed length and an
 * optional content type string.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class BufferedResponseBody extends ResponseBody {
    public final String contentType;
    public final long contentLength;
    public final BufferedSource bufferedSource;

    public BufferedResponseBody(String str, long j, BufferedSource bufferedSource) {
        RuntimeChecks.checkNotNullParameter(bufferedSource, "source");
        this.contentType = str;
        this.contentLength = j;
        this.bufferedSource = bufferedSource;
    }

    @Override // okhttp3.ResponseBody
    public final long contentLength() {
        return this.contentLength;
    }

    /**
     * The stored string is parsed on every call, and a null string gives a null media type.
     */
    @Override // okhttp3.ResponseBody
    public final MediaType contentType() {
        String str = this.contentType;
        if (str != null) {
            return MediaType.Companion.parse(str);
        }
        return null;
    }

    @Override // okhttp3.ResponseBody
    public final BufferedSource source() {
        // The same source object is returned on every call, so whoever reads it consumes the body
        // directly.
        return this.bufferedSource;
    }
}
