/*
 * Sets and reads ALPN protocols on Java 9 and later through the standard SSLParameters and
 * SSLSocket calls. supportsAlpn is computed once, at class load, from the Java specification
 * version. When the version is unknown, it is computed by checking for getApplicationProtocol
 * instead. Extracting a trust manager from a socket factory is not offered here and always throws.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class Jdk9AlpnPlatform extends TlsPlatform {
    public static final boolean supportsAlpn;

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        try {
            String applicationProtocol = socket.getApplicationProtocol();
            // Both null and an empty string mean no protocol was agreed, and an unsupported call
            // is treated the same way.
            if (applicationProtocol == null || applicationProtocol.equals("")) {
                return null;
            }
            return applicationProtocol;
        } catch (UnsupportedOperationException ignored) {
            return null;
        }
    }

    static {
        String version = System.getProperty("java.specification.version");
        Integer majorVersion;
        if (version != null) {
            majorVersion = StringNumbersKt.parseIntOrNull(version);
        } else {
            majorVersion = null;
        }
        boolean supported = false;
        // A parsed version below 9 stays unsupported without probing; only an absent or
        // unparseable version falls back to reflection.
        if (majorVersion != null) {
            if (majorVersion.intValue() >= 9) {
                supported = true;
            }
        } else {
            // Unknown version: probe for the JDK 9 ALPN API instead
            try {
                SSLSocket.class.getMethod("getApplicationProtocol", (Class[]) null);
                supported = true;
            } catch (NoSuchMethodException ignored) {
            }
        }
        supportsAlpn = supported;
    }

    @Override
    public void configureAlpn(SSLSocket socket, String hostname, List protocols) {
        KotlinRuntime.checkNotNullParameter(protocols, "protocols");
        SSLParameters sslParameters = socket.getSSLParameters();
        List<String> filterProtocols = ProtocolHelper.filterProtocols(protocols);
        // The filtered list replaces the socket's application protocols, and the parameters must
        // be written back for the change to take effect.
        sslParameters.setApplicationProtocols(filterProtocols.toArray(new String[0]));
        socket.setSSLParameters(sslParameters);
    }

    @Override
    public X509TrustManager getTrustManager(SSLSocketFactory factory) {
        throw new UnsupportedOperationException("clientBuilder.sslSocketFactory(SSLSocketFactory) not supported on JDK 9+");
    }
}
