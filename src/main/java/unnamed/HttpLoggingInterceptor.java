/*
 * Logs each HTTP call passing through an OkHttp chain to an HttpLogger, one line per log call,
 * with the detail set by the level field. The request is logged first: its start line, then its
 * headers and possibly its body. Control then passes down the chain, and the response is logged
 * with its status, elapsed time, headers and possibly its body. A body is printed only when it has
 * no content encoding and isPlaintext judges a sample of it to be text. The response body is
 * buffered from its source, so the caller can still read it in full.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

public final class HttpLoggingInterceptor implements Interceptor {
    /**
     * Default charset for bodies whose content type is absent or names no charset.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");
    // 1 logs nothing, 3 adds headers, 4 adds headers and bodies
    public volatile int level = 1;
    /**
     * Receives every log line as a separate call.
     */
    public final HttpLogger logger;

    public HttpLoggingInterceptor(HttpLogger logger2) {
        this.logger = logger2;
    }

    /**
     * Guesses whether a body is text by sampling at most its first 64 bytes and 16 code points.
     * The sample is a copy, so the given buffer is not consumed. For example, a JSON body passes,
     * while one starting with byte 0 fails at the first code point.
     */
    public static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size();
            buffer.copyTo(prefix, 0, byteCount < 64 ? byteCount : 64);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    return true;
                }
                // A multi-byte character cut off at the 64-byte boundary makes this throw
                // EOFException, which is treated as binary.
                int codePoint = prefix.readUtf8CodePoint();
                // Tab, newline and carriage return are control characters but also whitespace, so
                // they still count as text.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Chain chain) throws IOException {
        // The volatile level is read once, so the whole call uses one level even if another thread
        // changes it meanwhile. Any value other than 1, 3 or 4 logs only the start line and the
        // response summary line.
        int level2 = this.level;
        Request request = chain.request();
        if (level2 == 1) {
            return chain.proceed(request);
        }
        boolean logBody = level2 == 4;
        boolean logHeaders = logBody || level2 == 3;
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        Connection connection = chain.connection();
        // chain.connection() is null when this runs as an application interceptor, so HTTP/1.1 is
        // printed in that case.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        String requestStartMessage = "--> " + request.method() + ' ' + request.url() + ' ' + protocol;
        // Without header logging, the body size goes on the start line; an unknown length prints
        // as -1.
        if (!logHeaders && hasRequestBody) {
            StringBuilder sb = new StringBuilder(requestStartMessage);
            sb.append(" (");
            sb.append(requestBody.contentLength());
            sb.append("-byte body)");
            requestStartMessage = sb.toString();
        }
        this.logger.log(requestStartMessage);
        if (logHeaders) {
            if (hasRequestBody) {
                if (requestBody.contentType() != null) {
                    HttpLogger sink2 = this.logger;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Content-Type: ");
                    sb2.append(requestBody.contentType());
                    sink2.log(sb2.toString());
                }
                // A length of -1 marks an unknown length and is left out.
                if (requestBody.contentLength() != -1) {
                    HttpLogger sink3 = this.logger;
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("Content-Length: ");
                    sb3.append(requestBody.contentLength());
                    sink3.log(sb3.toString());
                }
            }
            Headers headers = request.headers();
            int i = 0;
            int count = headers.size();
            while (i < count) {
                String name = headers.name(i);
                // Both of these headers were already logged from the body above, so entries with
                // these names, in any case, are skipped to avoid repeats.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    this.logger.log(name + ": " + headers.value(i));
                }
                i++;
            }
            Headers headers2 = request.headers();
            // At the headers-only level, or when there is no body, the request section just ends
            // here.
            if (!logBody || !hasRequestBody) {
                HttpLogger sink4 = this.logger;
                StringBuilder sb4 = new StringBuilder();
                sb4.append("--> END ");
                sb4.append(request.method());
                sink4.log(sb4.toString());
            } else {
                String str = headers2.get("Content-Encoding");
                // Encoded bodies such as gzip are not decoded, so a body is printed only with
                // absent or identity encoding.
                if (str == null || str.equalsIgnoreCase("identity")) {
                    Buffer buffer = new Buffer();
                    // The body is serialized into a private buffer just for logging; the request
                    // is later sent with its own body.
                    requestBody.writeTo(buffer);
                    Charset charset = UTF8;
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(UTF8);
                    }
                    this.logger.log("");
                    if (isPlaintext(buffer)) {
                        // readString drains the private buffer, which is not used again.
                        this.logger.log(buffer.readString(charset));
                        HttpLogger sink5 = this.logger;
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append("--> END ");
                        sb5.append(request.method());
                        sb5.append(" (");
                        sb5.append(requestBody.contentLength());
                        sb5.append("-byte body)");
                        sink5.log(sb5.toString());
                    } else {
                        HttpLogger sink6 = this.logger;
                        StringBuilder sb6 = new StringBuilder();
                        sb6.append("--> END ");
                        sb6.append(request.method());
                        sb6.append(" (binary ");
                        sb6.append(requestBody.contentLength());
                        sb6.append("-byte body omitted)");
                        sink6.log(sb6.toString());
                    }
                } else {
                    HttpLogger sink7 = this.logger;
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append("--> END ");
                    sb7.append(request.method());
                    sb7.append(" (encoded body omitted)");
                    sink7.log(sb7.toString());
                }
            }
        }
        // Timing starts after request logging, so tookMs covers only the rest of the chain and the
        // exchange.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            this.logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // For example, a declared length of 512 gives 512-byte, and -1 gives unknown-length.
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        HttpLogger sink8 = this.logger;
        StringBuilder sb8 = new StringBuilder();
        sb8.append("<-- ");
        sb8.append(response.code());
        sb8.append(' ');
        sb8.append(response.message());
        sb8.append(' ');
        sb8.append(response.request().url());
        sb8.append(" (");
        sb8.append(tookMs);
        sb8.append("ms");
        // The body size appears in the summary only at the level without headers.
        sb8.append(!logHeaders ? StringHelper.concatThree(", ", bodySize, " body") : "");
        sb8.append(')');
        sink8.log(sb8.toString());
        if (logHeaders) {
            Headers headers3 = response.headers();
            int count2 = headers3.size();
            for (int i2 = 0; i2 < count2; i2++) {
                HttpLogger sink9 = this.logger;
                sink9.log(headers3.name(i2) + ": " + headers3.value(i2));
            }
            // promisesBody is false for replies that carry no body, such as a reply to a HEAD
            // request or a 204, so nothing is read.
            if (!logBody || !HttpHeaders.promisesBody(response)) {
                this.logger.log("<-- END HTTP");
            } else {
                Headers headers4 = response.headers();
                String str2 = headers4.get("Content-Encoding");
                if (str2 == null || str2.equalsIgnoreCase("identity")) {
                    BufferedSource source = responseBody.source();
                    // Requesting Long.MAX_VALUE bytes pulls the whole body into the source's own
                    // buffer. Later reads use a clone, so that buffer stays intact for the caller.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer2 = source.buffer();
                    Charset charset2 = UTF8;
                    MediaType contentType2 = responseBody.contentType();
                    if (contentType2 != null) {
                        charset2 = contentType2.charset(UTF8);
                    }
                    // A binary body reports the bytes actually buffered, not the declared length.
                    if (!isPlaintext(buffer2)) {
                        this.logger.log("");
                        HttpLogger sink10 = this.logger;
                        StringBuilder sb9 = new StringBuilder();
                        sb9.append("<-- END HTTP (binary ");
                        sb9.append(buffer2.size());
                        sb9.append("-byte body omitted)");
                        sink10.log(sb9.toString());
                        return response;
                    }
                    // A declared length of 0 skips the blank line and the text. An unknown length
                    // of -1 still prints what was buffered.
                    if (contentLength != 0) {
                        this.logger.log("");
                        this.logger.log(buffer2.clone().readString(charset2));
                    }
                    HttpLogger sink11 = this.logger;
                    StringBuilder sb10 = new StringBuilder();
                    sb10.append("<-- END HTTP (");
                    sb10.append(buffer2.size());
                    sb10.append("-byte body)");
                    sink11.log(sb10.toString());
                    return response;
                }
                HttpLogger sink12 = this.logger;
                StringBuilder sb11 = new StringBuilder();
                sb11.append("<-- END HTTP (encoded body omitted)");
                sink12.log(sb11.toString());
            }
        }
        return response;
    }
}
