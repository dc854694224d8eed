package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketFactory implements TlsSocketProvider {
    @Override
    public final SslPlatform create(SSLSocket s) {
        return new ConscryptPlatform();
    }

    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        // Matches only when Conscrypt support was detected and the socket is a Conscrypt socket.
        // create never looks at the socket.
        return ConscryptSupport.isSupported && Conscrypt.isConscrypt(sslSocket);
    }
}
