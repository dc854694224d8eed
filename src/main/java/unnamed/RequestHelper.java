/*
 * Static forwarders for UrlRequest.Builder and EditText calls.
 */
package unnamed;

import android.net.http.UrlRequest;
import android.widget.EditText;

public abstract class RequestHelper {
    public static void addHeader(UrlRequest.Builder builder, String name, String value) {
        builder.addHeader(name, value);
    }

    /**
     * Adds a header named Range with the caller's value unchanged, such as bytes=0-99.
     */
    public static void addRangeHeader(UrlRequest.Builder builder, String value) {
        builder.addHeader("Range", value);
    }

    /**
     * Returns the builder so the call can be chained.
     */
    public static UrlRequest.Builder allowDirectExecutor(UrlRequest.Builder builder) {
        return builder.setDirectExecutorAllowed(true);
    }

    public static void enableHandwritingDelegate(EditText view) {
        view.setIsHandwritingDelegate(true);
    }
}
