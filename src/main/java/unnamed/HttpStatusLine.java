/*
 * Holds an HTTP status line's protocol, code and reason text, and renders them as one line.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Protocol;

public final class HttpStatusLine {
    public final int code;
    public final Protocol protocol;
    public final String message;

    public HttpStatusLine(Protocol protocol, int code, String message) {
        // A null protocol is rejected at construction; message is not checked, and a null one
        // prints as "null".
        Intrinsics.checkNotNullParameter(protocol, "protocol");
        this.protocol = protocol;
        this.code = code;
        this.message = message;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Only HTTP_1_0 prints HTTP/1.0; every other protocol is written as HTTP/1.1, so HTTP_2
        // with 404 and "Not Found" gives "HTTP/1.1 404 Not Found".
        if (this.protocol == Protocol.HTTP_1_0) {
            builder.append("HTTP/1.0");
        } else {
            builder.append("HTTP/1.1");
        }
        builder.append(' ').append(this.code).append(' ').append(this.message);
        String string = builder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");
        return string;
    }
}
