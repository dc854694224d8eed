/*
 * Declares the TLS operations a platform implementation supplies: setting protocols on and reading
 * the selected protocol from an SSLSocket, checking socket factories, finding their
 * X509TrustManager, and reporting availability.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public interface SslPlatform {
    String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException;

    void setProtocols(SSLSocket socket, String sni, List protocols) throws IOException, NoSuchMethodException;

    boolean isTlsCapable(SSLSocketFactory factory);

    X509TrustManager findTrustManager(SSLSocketFactory factory) throws IllegalAccessException;

    boolean isSupported();

    boolean supportsAlpn(SSLSocket socket);
}
