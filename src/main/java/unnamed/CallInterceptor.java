/*
 * Runs as an OkHttp interceptor that, under the lock of the chain's OIO object, checks three of
 * its flags, then asks that object's ExchangeFinder for a gr0 built from three chain values and
 * the client's ping interval and retry setting. It wraps the result, the finder and the OIO in an
 * Iub, stores the Iub in two fields of the OIO and sets two flags under the lock. It then stops if
 * Wpz is set, or passes the request on through a copy of the chain that carries the Iub. The chain
 * must be a RealInterceptorChain whose OIO already holds a finder.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class CallInterceptor implements Interceptor {
    public static final CallInterceptor INSTANCE = new CallInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // The cast throws ClassCastException for any other Chain implementation.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        OIO transmitter = realChain.Ipw;
        // Each check throws IllegalStateException: WVo must be true, and I2u and hxn must be
        // false, so a second pass through the same OIO after the flags are set below fails here.
        synchronized (transmitter) {
            if (!transmitter.WVo) {
                throw new IllegalStateException("released");
            }
            if (transmitter.I2u) {
                throw new IllegalStateException("Check failed.");
            }
            if (transmitter.hxn) {
                throw new IllegalStateException("Check failed.");
            }
        }
        ExchangeFinder exchangeFinder = transmitter.thp;
        Intrinsics.checkNotNull(exchangeFinder);
        OkHttpClient client = transmitter.tim;
        Intrinsics.checkNotNullParameter(client, "client");
        gr0 exchange;
        try {
            // The last argument is true for every method other than GET, so a POST request passes
            // true and a GET request passes false.
            exchange = exchangeFinder.Ipw(realChain.Onr, realChain.tcd, realChain.Ieu, client.pingIntervalMillis(), client.retryOnConnectionFailure(), !Intrinsics.areEqual(realChain.Wec.method(), "GET")).thp(client, realChain);
        } catch (RouteException e) {
            exchangeFinder.c2c(e.c2c);
            throw e;
        } catch (IOException e2) {
            exchangeFinder.c2c(e2);
            throw new RouteException(e2);
        }
        Iub connection = new Iub(transmitter, transmitter.Onr, exchangeFinder, exchange);
        transmitter.oj0 = connection;
        transmitter.lpy = connection;
        // Setting both flags under the lock makes any later intercept on this OIO fail the checks
        // above.
        synchronized (transmitter) {
            transmitter.hxn = true;
            transmitter.I2u = true;
        }
        // Wpz is read only after the Iub has been stored, so a cancellation seen here still leaves
        // it in both fields of the OIO.
        if (transmitter.Wpz) {
            throw new IOException("Canceled");
        }
        return RealInterceptorChain.Ipw(realChain, 0, connection, null, 0, 0, 0, 61).proceed(realChain.Wec);
    }
}
