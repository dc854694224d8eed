package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * A TLS platform: reads the negotiated protocol, sets the offered ones and finds the trust
 * manager of a socket factory.
 */
public abstract class TlsPlatform {
    public abstract String getSelectedProtocol(SSLSocket socket);

    public abstract void configureAlpn(SSLSocket socket, String hostname, List protocols);

    public abstract X509TrustManager getTrustManager(SSLSocketFactory factory);
}
