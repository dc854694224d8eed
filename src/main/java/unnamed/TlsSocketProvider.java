package unnamed;

import javax.net.ssl.SSLSocket;

/**
 * Makes the TLS adapter for the sockets it matches.
 */
public interface TlsSocketProvider {
    boolean matches(SSLSocket sslSocket);

    SslPlatform createAdapter(SSLSocket sslSocket) throws NoSuchMethodException;
}
