/*
 * Finds the X509TrustManager held inside an SSLSocketFactory by reading its fields reflectively:
 * isTlsCapable accepts only instances of factoryClass, and findTrustManager reads the factory's
 * sslParameters object, typed as paramsClass, and then a trust manager field on it.
 */
package unnamed;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class ReflectiveTrustManagerAdapter extends Vxc {
    public final Class factoryClass;
    public final Class paramsClass;

    public ReflectiveTrustManagerAdapter(Class socketClass, Class factoryClass, Class paramsClass) throws NoSuchMethodException {
        super(socketClass);
        this.factoryClass = factoryClass;
        this.paramsClass = paramsClass;
    }

    @Override
    public final boolean isTlsCapable(SSLSocketFactory sSLSocketFactory) {
        return this.factoryClass.isInstance(sSLSocketFactory);
    }

    @Override
    public final X509TrustManager findTrustManager(SSLSocketFactory sSLSocketFactory) throws IllegalAccessException {
        Object nullableFieldValue = TimeoutUtil.readField(sSLSocketFactory, this.paramsClass, "sslParameters");
        Intrinsics.checkNotNull(nullableFieldValue);
        // The trust manager is read from x509TrustManager first and from trustManager only when
        // that read yields null, so either field name is accepted.
        X509TrustManager x509TrustManager = TimeoutUtil.readField(nullableFieldValue, X509TrustManager.class, "x509TrustManager");
        if (x509TrustManager == null) {
            return TimeoutUtil.readField(nullableFieldValue, X509TrustManager.class, "trustManager");
        }
        return x509TrustManager;
    }
}
