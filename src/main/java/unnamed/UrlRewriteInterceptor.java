/*
 * Rewrites each outgoing request whose URL starts with one of two fixed plain-http prefixes, and
 * passes every other request down the chain unchanged.
 */
package unnamed;

import java.io.IOException;

import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Switches plain-http requests to the app's own hosts over to https.
public final class UrlRewriteInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String secureUrl = null;
        // This is a case-sensitive prefix test on the full URL string.
        if (StringsKt.startsWith(url, "http://api1.example", false) || StringsKt.startsWith(url, "http://api2.example", false)) {
            String substring = url.substring(7);
            secureUrl = "https://".concat(substring);
        }
        if (secureUrl != null) {
            request = request.newBuilder().url(secureUrl).build();
        }
        return chain.proceed(request);
    }
}
